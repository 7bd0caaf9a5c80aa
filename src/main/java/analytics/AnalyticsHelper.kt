/*
 * Maps the app's analytics enums to fixed event and screen-name strings and forwards them, with a
 * parameter Bundle, to the analytics object held by the PSGApplication instance. Every public
 * method reaches that object through context.applicationContext, so the application class has to
 * be PSGApplication, and when its analytics is null nothing is sent. logAction and logScreenView
 * look up a name first and send nothing when the lookup returns null, while logEvent passes the
 * caller's name straight through.
 */
package analytics

import android.content.Context
import android.os.Bundle
import fr.quabelia.ticketing.PSGApplication
import app.ui.AnalyticsTracker

object AnalyticsHelper {

    /**
     * Unlike the other methods, a failed cast or any other exception here is caught and its stack
     * trace printed instead of propagating.
     */
    fun setUserId(context: Context, clientId: String) {
        try {
            (context.applicationContext as PSGApplication).analytics?.setUserProperty("user_id", clientId)
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * The event name is resolved before the parameters are built, but an event without a mapped
     * name is still dropped at the send step.
     */
    fun logAction(context: Context, actionName: AnalyticsTracker.AnalyticsEvent, bundle: Bundle?) {
        val eventName = getActionEventName(actionName, bundle)
        val eventParams = Bundle()
        
        when (actionName) {
            // For these events only one key is kept from the caller's bundle, renamed. A null
            // bundle or missing key still stores "button_name" with a null value.
            AnalyticsTracker.AnalyticsEvent.ClickValidate, 
            AnalyticsTracker.AnalyticsEvent.ClickTicketChoice -> {
                eventParams.putString("button_name", bundle?.getString("ButtonName"))
            }
            AnalyticsTracker.AnalyticsEvent.PopinOpen -> {
                eventParams.putString("popin_name", bundle?.getString("PopinName"))
            }
            else -> {
                // Any other event, such as ViewItem, forwards every key of the caller's bundle
                // under its original name.
                if (bundle != null) eventParams.putAll(bundle)
            }
        }

        (context.applicationContext as PSGApplication).analytics?.let { mgr ->
            if (eventName != null) {
                mgr.logEvent(eventName, eventParams)
            }
        }
    }

    fun logEvent(context: Context, eventName: String, bundle: Bundle?) {
        val eventParams = Bundle()
        // Copying into a fresh Bundle means a null bundle is sent as an empty Bundle, not as null.
        if (bundle != null) eventParams.putAll(bundle)
        
        (context.applicationContext as PSGApplication).analytics?.logEvent(eventName, eventParams)
    }

    fun logScreenView(context: Context, activityName: AnalyticsTracker.Screen, bundle: Bundle?) {
        val screenName = getScreenName(activityName, bundle)
        
        (context.applicationContext as PSGApplication).analytics?.let { mgr ->
            if (screenName != null) {
                // The caller's bundle goes out as given, possibly null, without the copying done
                // in logEvent.
                mgr.logEvent(screenName, bundle)
            }
        }
    }

    // Mappings to analytics event and screen names

    private fun getActionEventName(event: AnalyticsTracker.AnalyticsEvent, params: Bundle?): String? = when (event) {
        AnalyticsTracker.AnalyticsEvent.PopinOpen         -> "popin_open"
        AnalyticsTracker.AnalyticsEvent.ViewItem          -> "view_item"
        AnalyticsTracker.AnalyticsEvent.AddToCart         -> "add_to_cart"
        AnalyticsTracker.AnalyticsEvent.Purchase          -> "purchase"
        AnalyticsTracker.AnalyticsEvent.Login             -> "login"
        AnalyticsTracker.AnalyticsEvent.LoginErrorEmail   -> "login_error_email"
        AnalyticsTracker.AnalyticsEvent.LoginErrorPassword -> "login_error_password"
        AnalyticsTracker.AnalyticsEvent.ClickValidate     -> "clic_button"
        AnalyticsTracker.AnalyticsEvent.ClickTicketChoice -> "clic_ticket_choice"
        else -> null
    }

    private fun getScreenName(screen: AnalyticsTracker.Screen, params: Bundle?): String? = when (screen) {
        AnalyticsTracker.Screen.MatchList             -> "view_item_list"
        AnalyticsTracker.Screen.Login                 -> "accueil_login"
        // A null bundle or absent "ETicketGenerated" key reads as false, so the display name is
        // chosen.
        AnalyticsTracker.Screen.ETicket               -> {
            if (params?.getBoolean("ETicketGenerated") == true) {
                "e-billet_generer"
            } else {
                "e-billet_affichage"
            }
        }
        
        AnalyticsTracker.Screen.Lend                  -> "formulaire_preter"
        AnalyticsTracker.Screen.Donate                -> "don"
        AnalyticsTracker.Screen.Resell                -> "formulaire_revente"
        AnalyticsTracker.Screen.Settings              -> "reglages"
        AnalyticsTracker.Screen.MyAccount             -> "mon_compte"
        AnalyticsTracker.Screen.FAQ                   -> "FAQ"
        AnalyticsTracker.Screen.Feedback              -> "une_remarque"
        AnalyticsTracker.Screen.CGU                   -> "conditions_d_utilisation"
        else -> null
    }
}
