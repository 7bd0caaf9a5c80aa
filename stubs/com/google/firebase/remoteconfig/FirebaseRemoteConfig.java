// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig),
// written from this app's calls, not taken from the real SDK. fetch() reads the settings from a
// JSON file instead of the network: the file named by the system property "remoteconfig.file", or
// else the class path resource /remote_config.json (stubs/remote_config.json). Its top-level keys
// are the Remote Config keys; a string value is returned as it is, any other value as its JSON
// text. Every "${backend.url}" in a value becomes the system property "backend.url" (default
// http://127.0.0.1:8080), so the app talks to whichever backend stand-in the caller started.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private Map<String, String> fetchedValues;
    private Map<String, String> activeValues = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Reads the settings file every time (the interval is not used). The task fails, holding the
     * exception, when the file is missing or is not a JSON object.
     */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        try {
            fetchedValues = readValues();
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Makes the fetched values current. The result is false when nothing new was fetched. */
    public synchronized Task<Boolean> activate() {
        if (fetchedValues == null) {
            return Tasks.forResult(false);
        }
        activeValues = fetchedValues;
        fetchedValues = null;
        return Tasks.forResult(true);
    }

    /** An unknown key gives the empty string. */
    public synchronized String getString(String key) {
        String value = activeValues.get(key);
        return value == null ? "" : value;
    }

    private static Map<String, String> readValues() throws IOException {
        String path = System.getProperty("remoteconfig.file");
        InputStream in = path != null ? new FileInputStream(path)
                : FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.json");
        if (in == null) {
            throw new IOException("No remote config file: /remote_config.json is not on the class path");
        }
        String backendUrl = System.getProperty("backend.url", "http://127.0.0.1:8080");
        Map<String, String> values = new HashMap<>();
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                JsonElement value = entry.getValue();
                String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
                values.put(entry.getKey(), text.replace("${backend.url}", backendUrl));
            }
        } catch (RuntimeException e) {
            throw new IOException("Unreadable remote config", e);
        }
        return values;
    }
}
