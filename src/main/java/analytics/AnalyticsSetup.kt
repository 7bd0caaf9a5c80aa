package analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives "ActionLogin": the logged-in client id ("ExtraClientId") becomes the analytics user id.
 */
class AnalyticsSetup : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val clientId = intent.getStringExtra("ExtraClientId") ?: return
        AnalyticsHelper.setUserId(context, clientId)
    }
}
