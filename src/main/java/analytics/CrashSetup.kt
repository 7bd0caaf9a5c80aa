package analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.ui.AnalyticsTracker

/**
 * Receives "ActionTrackEvent" (AnalyticsTracker.sendTrackEvent) and logs it through
 * AnalyticsHelper: "Action" names a Screen when "IsPageView" is true, otherwise an AnalyticsEvent.
 * A name that matches neither is logged as a plain event under that name.
 */
class CrashSetup : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.getStringExtra("Action") ?: return
        val params = intent.getBundleExtra("Params")
        val isPageView = intent.getBooleanExtra("IsPageView", false)
        val screen = if (isPageView) AnalyticsTracker.Screen.values().firstOrNull { it.name == action } else null
        val event = if (isPageView) null else AnalyticsTracker.AnalyticsEvent.values().firstOrNull { it.name == action }
        when {
            screen != null -> AnalyticsHelper.logScreenView(context, screen, params)
            event != null -> AnalyticsHelper.logAction(context, event, params)
            else -> AnalyticsHelper.logEvent(context, action, params)
        }
    }
}
