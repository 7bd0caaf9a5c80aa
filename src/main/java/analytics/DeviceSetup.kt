package analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Receives "ActionLogout": the analytics user id set at login (AnalyticsHelper.setUserId) is
 * removed, so later events are no longer tied to that client.
 */
class DeviceSetup : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        FirebaseAnalytics.getInstance(context).setUserProperty("user_id", null)
    }
}
