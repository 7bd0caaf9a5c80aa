package analytics

import android.content.Context

/**
 * Sets up the third-party SDKs that need a context: at login, and again when the application
 * re-initialises them (LifecycleHook.setupSdks, after a language change).
 */
object AppInitializer {

    fun init(context: Context) {
        // The push SDK configured in BuildConfig (WONDERPUSH_*) is not part of this build, so
        // there is nothing to set up yet.
    }
}
