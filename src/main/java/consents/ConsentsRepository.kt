package consents

import android.app.Activity
import io.didomi.sdk.Didomi

/**
 * The settings screen's "my consents" entry: opens the consent preferences on the given activity.
 * Null while the consent SDK is not ready (it failed to start), which hides the entry.
 */
class ConsentsRepository {

    val consentsInfo: ((Activity) -> Unit)?
        get() = if (Didomi.getInstance().isReady) { activity -> Didomi.getInstance().showPreferences(activity) } else null
}
