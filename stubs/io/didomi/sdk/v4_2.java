// Stand-in for the Didomi consent SDK's duration formatter (io.didomi.sdk.v4_2), written from this
// app's calls, not taken from the real SDK: a number of seconds as "2 days", "3 hours"... in the
// largest whole unit. The static method with a trailing (int mask, Object) takes the Kotlin
// default-argument shape.
package io.didomi.sdk;

public final class v4_2 {
    public static final v4_2 a = new v4_2();

    private static final long[] UNIT_SECONDS = {86400L, 3600L, 60L, 1L};
    private static final String[] UNIT_KEYS = {"day", "hour", "minute", "second"};

    private v4_2() {
    }

    public String l(yb languagesHelper, long seconds) {
        for (int i = 0; i < UNIT_SECONDS.length; i++) {
            long count = seconds / UNIT_SECONDS[i];
            if (count > 0 || i == UNIT_SECONDS.length - 1) {
                return count + " " + languagesHelper.b(UNIT_KEYS[i] + (count == 1 ? "" : "s"));
            }
        }
        return "";
    }

    /** As l, after a prefix, and upper-cased on request. */
    public String b(yb languagesHelper, long seconds, String prefix, boolean upperCase) {
        String text = (prefix == null ? "" : prefix) + l(languagesHelper, seconds);
        return upperCase ? text.toUpperCase(languagesHelper.v()) : text;
    }

    public static String c(v4_2 formatter, yb languagesHelper, long seconds, String prefix, boolean upperCase, int mask, Object marker) {
        return formatter.b(languagesHelper, seconds, (mask & 4) != 0 ? null : prefix, (mask & 8) == 0 && upperCase);
    }
}
