// Stand-in for the Didomi consent SDK's logger (io.didomi.sdk.Log), written from this app's calls,
// not taken from the real SDK.
package io.didomi.sdk;

public final class Log {
    private static final String TAG = "Didomi";

    private Log() {
    }

    public static void e(String message) {
        android.util.Log.e(TAG, message);
    }

    public static void i(String message) {
        android.util.Log.i(TAG, message);
    }
}
