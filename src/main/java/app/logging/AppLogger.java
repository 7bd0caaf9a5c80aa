package app.logging;

import android.util.Log;

/**
 * Shared logger of the analytics classes, writing to logcat under one tag.
 */
public final class AppLogger {
    private static final AppLogger LOGGER = new AppLogger("Analytics");

    private final String tag;

    AppLogger(String tag) {
        this.tag = tag;
    }

    public static AppLogger getLogger() {
        return LOGGER;
    }

    public void debug(String text) {
        Log.d(tag, text);
    }

    public void info(String text) {
        Log.i(tag, text);
    }

    public void warn(String text) {
        Log.w(tag, text);
    }
}
