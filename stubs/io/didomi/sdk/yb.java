// Stand-in for the Didomi consent SDK's languages helper (io.didomi.sdk.yb, also seen as
// LanguagesHelper), written from this app's calls, not taken from the real SDK. It has no
// translations of its own: a text is its key, with the "{placeholder}" replacements applied. The
// static methods with a trailing (int mask, Object) take the Kotlin default-argument shape the
// callers use: a set bit means "use the default" for that argument.
package io.didomi.sdk;

import java.util.Locale;
import java.util.Map;

public class yb {

    public String b(String key) {
        return b(key, n9_2.NONE, null);
    }

    public String b(String key, n9_2 transform, Map<String, String> replacements) {
        String text = key;
        if (replacements != null) {
            for (Map.Entry<String, String> entry : replacements.entrySet()) {
                text = text.replace(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return transform == n9_2.UPPER_CASE ? text.toUpperCase(v()) : text;
    }

    /** As b, in the given language (the only one here is the current one). */
    public String c(String key, n9_2 transform, Map<String, String> replacements, String language) {
        return b(key, transform, replacements);
    }

    /** The entry of a configured text for the current language, else for "en", else any. */
    public String d(Map<String, String> translations, n9_2 transform) {
        String text = translations.get(v().getLanguage());
        if (text == null) {
            text = translations.get("en");
        }
        if (text == null) {
            text = translations.isEmpty() ? "" : translations.values().iterator().next();
        }
        return b(text, transform, null);
    }

    public String e(Map<String, String> translations, String key) {
        return j(translations, key, n9_2.NONE);
    }

    public String f(String key, n9_2 transform, Map<String, String> replacements) {
        return b(key, transform, replacements);
    }

    /** The configured text when there is one, else the text of the key. */
    public String j(Map<String, String> translations, String key, n9_2 transform) {
        return translations == null || translations.isEmpty() ? b(key, transform, null) : d(translations, transform);
    }

    public Locale v() {
        return Locale.getDefault();
    }

    public static String b(yb helper, String key, n9_2 transform, Map<String, String> replacements, int mask, Object marker) {
        return helper.b(key, (mask & 2) != 0 ? n9_2.NONE : transform, (mask & 4) != 0 ? null : replacements);
    }

    public static String c(yb helper, String key, n9_2 transform, Map<String, String> replacements, String language, int mask, Object marker) {
        return helper.c(key, (mask & 2) != 0 ? n9_2.NONE : transform, (mask & 4) != 0 ? null : replacements, (mask & 8) != 0 ? null : language);
    }

    public static String d(yb helper, Map<String, String> translations, n9_2 transform, int mask, Object marker) {
        return helper.d(translations, (mask & 2) != 0 ? n9_2.NONE : transform);
    }

    public static String e(yb helper, Map<String, String> translations, String key, n9_2 transform, int mask, Object marker) {
        return helper.j(translations, key, (mask & 4) != 0 ? n9_2.NONE : transform);
    }
}
