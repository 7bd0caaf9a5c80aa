package analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Receives "ActionActivateNotifications", sent by the settings toggle that also stores the
 * notification subscription choice (AppSession.setNotificationSubscription): "ExtraActivated"
 * switches analytics collection on or off.
 */
class ConsentSetup : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val activated = intent.getBooleanExtra("ExtraActivated", false)
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(activated)
    }
}
