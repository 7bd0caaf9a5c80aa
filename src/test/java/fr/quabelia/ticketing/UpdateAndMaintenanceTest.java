/*
 * Each test writes a copy of the bundled remote_config.json, with one key overridden, to a
 * temporary file and points the remoteconfig.file system property at it before the app starts. The
 * update test starts the app through MainActivity, follows it to SplashActivity and clicks the
 * buttons of the UpdateAppDialogFragment. The maintenance test starts it through AppRunner.start
 * and reads MaintenanceActivity's texts. useSettings must run before each start, since a new start
 * reads the file then in force. tearDown clears the property, deletes the file and resets
 * AppRunner.
 */
package fr.quabelia.ticketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.network.AppSession;
import fr.nordetec.dtticketing.activities.MaintenanceActivity;
import fr.nordetec.dtticketing.activities.SplashActivity;

/** What the Remote Config settings decide at the start: an app update, or the maintenance page. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndMaintenanceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private File settings;

    @Before
    public void setUp() throws Exception {
        // A fresh file per test; each useSettings call overwrites it, so a second call replaces
        // the first call's settings.
        settings = File.createTempFile("remote_config", ".json");
    }

    @After
    public void tearDown() {
        // The system property is global to the JVM, so clearing it keeps later tests from reading
        // this test's deleted file.
        System.clearProperty("remoteconfig.file");
        settings.delete();
        AppRunner.reset();
    }

    @Test
    public void newerVersionAsksForTheUpdateWhichBecomesForcedAfterItsLimitDate() throws Exception {
        // A limit date in the future gives the optional update; the same version with a past limit
        // date gives the required one.
        useSettings("appVersion", "{\"currentVersion\": \"1.2.0\", \"limitDate\": \"2099-01-01T00:00:00Z\"}");
        Activity splash = splashWithUpdate();
        assertEquals(splash.getString(R.string.updateOptionalTitle), dialogText(splash, R.id.status));
        // Back does not close it: only its buttons do.
        ((DialogFragment) dialog(splash)).requireDialog().onBackPressed();
        // The condition is already true, so this call only lets AppRunner handle the back press
        // before the dialog is checked again.
        AppRunner.waitUntil("Back", () -> true);
        assertTrue(((DialogFragment) dialog(splash)).requireDialog().isShowing());
        dialogButton(splash, R.id.cancel_button);
        // Cancelling the optional update lets start-up go on to the sign-in screen.
        assertEquals(LoginActivity.class, AppRunner.follow("the sign-in").getClass());

        useSettings("appVersion", "{\"currentVersion\": \"1.2.0\", \"limitDate\": \"2020-01-01T00:00:00Z\"}");
        splash = splashWithUpdate();
        assertEquals(splash.getString(R.string.updateRequiredTitle), dialogText(splash, R.id.status));
        dialogButton(splash, R.id.cancel_button);
        // Cancelling the required update finishes the splash and starts no other screen.
        assertTrue(splash.isFinishing());
        assertNull(AppRunner.nextStarted());

        // The past limit date written above is still in effect, so this start shows the required
        // update again.
        splash = splashWithUpdate();
        dialogButton(splash, R.id.confirm_button);
        // Confirming opens the store page for this package and also finishes the splash.
        Intent store = AppRunner.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=fr.quabelia.ticketing", store.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void maintenanceShowsTheConfiguredPageInTheChosenLanguage() throws Exception {
        AppRunner.signIn("camille.martin@example.org", "Camille2025!");
        useSettings("features", "{\"isOnMaintenance\": true}");
        // The language is set before each start; after switching to FR, a new start shows the
        // French title.
        AppSession.INSTANCE.setLanguage(context, "EN");
        Activity maintenance = AppRunner.start();
        assertEquals(MaintenanceActivity.class, maintenance.getClass());
        assertEquals("Under maintenance", ((TextView) maintenance.findViewById(R.id.summaryTitle)).getText().toString());
        assertEquals("The app will be back soon.", ((TextView) maintenance.findViewById(R.id.summarySubtitle)).getText().toString());

        AppSession.INSTANCE.setLanguage(context, "FR");
        maintenance = AppRunner.start();
        assertEquals("Maintenance en cours", ((TextView) maintenance.findViewById(R.id.summaryTitle)).getText().toString());
    }

    /** Points Remote Config at a copy of its settings where this key has the given value. */
    private void useSettings(String key, String json) throws Exception {
        JsonObject values;
        // Reads the defaults bundled on the classpath next to FirebaseRemoteConfig; a missing
        // resource makes getResourceAsStream return null and the reader throw.
        try (Reader in = new InputStreamReader(FirebaseRemoteConfig.class.getResourceAsStream("/remote_config.json"), StandardCharsets.UTF_8)) {
            values = JsonParser.parseReader(in).getAsJsonObject();
        }
        JsonObject value = JsonParser.parseString(json).getAsJsonObject();
        // Merges the bundled defaults under the given value: names present in json win and the
        // rest are copied. For example, appVersion keeps its other bundled fields and gets the
        // given currentVersion and limitDate. A key absent from the defaults is added exactly as
        // given.
        if (values.has(key)) {
            for (String name : values.getAsJsonObject(key).keySet()) {
                if (!value.has(name)) {
                    value.add(name, values.getAsJsonObject(key).get(name));
                }
            }
        }
        values.add(key, value);
        Files.writeString(settings.toPath(), values.toString());
        // The whole merged settings object is written, not only the overridden key.
        System.setProperty("remoteconfig.file", settings.getPath());
    }

    /** Starts the app; the splash stays open under the update dialog. */
    private static Activity splashWithUpdate() {
        // The backend is set up before MainActivity starts, since start-up goes straight on to the
        // splash and the update check.
        AppRunner.backend();
        Robolectric.buildActivity(MainActivity.class).setup();
        Activity splash = AppRunner.follow("the splash");
        assertEquals(SplashActivity.class, splash.getClass());
        // Waits until the dialog has its view, because dialogText and dialogButton read from
        // getView and would throw on null.
        AppRunner.waitUntil("the update dialog", () -> dialog(splash) != null && dialog(splash).getView() != null);
        // The splash must still be open under the dialog; the tests check later that each button
        // finishes it or not.
        assertFalse(splash.isFinishing());
        return splash;
    }

    private static Fragment dialog(Activity splash) {
        return ((FragmentActivity) splash).getSupportFragmentManager().findFragmentByTag("UpdateAppDialogFragment");
    }

    private static String dialogText(Activity splash, int id) {
        return ((TextView) dialog(splash).getView().findViewById(id)).getText().toString();
    }

    private static void dialogButton(Activity splash, int id) {
        dialog(splash).getView().findViewById(id).performClick();
        // The same always-true wait used after the back press, so the click's effects are handled
        // before the caller checks them.
        AppRunner.waitUntil("the dialog's action", () -> true);
    }
}
