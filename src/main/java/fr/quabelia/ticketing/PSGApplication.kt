/*
 * Sets up the process at startup and supplies app-specific views and actions to the shared
 * ticketing code. onCreate sets the default time zone, starts Koin, initializes the Didomi consent
 * SDK and configures the login screen. It then gets the Firebase Analytics instance and restores
 * the session, setting the analytics user id only when that session is valid. Last, it registers a
 * handler object for each broadcast type plus a login-state listener. Through LifecycleHook it
 * delegates SDK setup to AppInitializer and builds a food-service button, which it shows only
 * after the fixture's live-display delay has passed and only when live view is enabled.
 */
package fr.quabelia.ticketing

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import analytics.AnalyticsHelper
import analytics.AnalyticsSetup
import analytics.AppInitializer
import analytics.ConsentSetup
import analytics.CrashSetup
import analytics.DeviceSetup
import analytics.KoinModuleProvider

import app.ui.AuthBroadcastManager

import com.google.firebase.analytics.FirebaseAnalytics

import fr.nordetec.dtticketing.activities.FoodServiceActivity
import fr.nordetec.dtticketing.core.CrashlyticsLogger
import fr.nordetec.dtticketing.core.model.SessionModel

import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters

import java.util.TimeZone

import android.app.Application as b_2

import modules.AppModules
import modules.LifecycleHook

import app.session.SessionNavigator

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

import app.network.AppSession

class PSGApplication: b_2(), LifecycleHook {

    var analytics: FirebaseAnalytics? = null
        private set

    override fun onCreate() {
        super.onCreate()

        // This runs first, so any later code that relies on the default TimeZone uses Paris time
        // whatever the device setting is.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
        // Koin must be started before anything asks it for an object, so this call stays ahead of
        // the steps below.
        initKoin()
        initDidomi()

        SessionNavigator.INSTANCE
            .newLoginLaunchConfig()
            .withLoginActivity(LoginActivity::class.java)
            .withRedirect(true)
            .apply()

        analytics = FirebaseAnalytics.getInstance(this)

        val appSession = AppSession
        // initSession reports whether a stored session is valid. Only in that case is the client
        // id passed to analytics as the user id.
        val isSessionValid = appSession.initSession(this)
        if (isSessionValid) {
            AnalyticsHelper.setUserId(this, appSession.getClientId(this).toString())
        }

        AuthBroadcastManager.INSTANCE.registerLoginReceiver(this, AnalyticsSetup())

        AuthBroadcastManager.INSTANCE.registerLogoutReceiver(
            this,
            DeviceSetup()
        )

        AuthBroadcastManager.INSTANCE.registerActivateNotificationsReceiver(
            this,
            ConsentSetup()
        )

        AuthBroadcastManager.INSTANCE.registerTrackEventReceiver(this, CrashSetup())
        // SurveyListener opens the survey page whenever the login state changes, whether the user
        // logs in or out.
        AuthBroadcastManager.INSTANCE.setListener(SurveyListener())
    }

    /**
     * This LifecycleHook callback only forwards the application to AppInitializer.init.
     */
    override fun setupSdks() {
        AppInitializer.init(this)
    }

    private fun initKoin() {
        startKoin {
            androidContext(this@PSGApplication)
            // Both the shared core module and the app module are loaded together in one Koin
            // start.
            modules(AppModules.coreModule(), KoinModuleProvider.appModule())
        }
    }

    private fun initDidomi() {
        // A failed consent-SDK initialization is logged to Crashlytics and does not stop the rest
        // of onCreate.
        try {
            Didomi.getInstance()
                .initialize(
                    this,
                    DidomiInitializeParameters(
                        "YOUR_DIDOMI_API_KEY",
                        noticeId = "YOUR_DIDOMI_NOTICE_ID"
                    )
                )
        } catch (e: Exception) {
            CrashlyticsLogger.INSTANCE.logException(e, null)
        }
    }

    /**
     * With a start time of T ms and a delay of 2, the check passes once now >= T + 2*60*60*1000,
     * i.e. T + 7,200,000 ms. A start time of 0 passes at once.
     */
    private fun shouldShowFoodService(model: SessionModel): Boolean {
        val startTime = model.startTime
        val liveDisplayDelay = AppSession.getFixtureLiveDisplayDelay(this)
        // No start time, or the configured number of hours after the start has passed
        val hasFinished = startTime == 0L ||
                (startTime + (liveDisplayDelay * 60 * 60) * 1000 <= System.currentTimeMillis())

        // Both conditions must hold; the live-view flag alone is not enough.
        return hasFinished && AppSession.isFixtureLiveViewEnabled(this)
    }

    override fun createFoodServiceButton(
        containerView: ViewGroup,
        layoutInflater: LayoutInflater,
        sessionModel: SessionModel
    ): View? {
        val shouldShowFoodService = shouldShowFoodService(sessionModel)
        // A null return means no button is shown for this session.
        if (!shouldShowFoodService) return null

        // Passing containerView with attachToRoot false builds layout params for that parent type
        // but leaves the button unattached.
        val button = layoutInflater.inflate(R.layout.food_service, containerView, false) as Button
        (button.layoutParams as? FrameLayout.LayoutParams)?.apply {
            gravity = Gravity.CENTER
        }

        button.setOnClickListener { onFoodServiceClicked(this, it) }
        return button
    }

    private fun onFoodServiceClicked(application: PSGApplication, view: View) {
        val context = view.context
        // The activity is started from the application context, not from an Activity, so Android
        // requires FLAG_ACTIVITY_NEW_TASK.
        val intent = Intent(context, FoodServiceActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }

    /**
     * It is an inner class so that it can use the application as the context for the color lookup
     * and the launch.
     */
    inner class SurveyListener : AuthBroadcastManager.LoginStateListener {
        override fun onLoginStateChanged(context: Context, isLoggedIn: Boolean) {
            val colorSchemeParams = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(this@PSGApplication, R.color.colorPrimary))
                .build()

            val customTabsIntent = CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(colorSchemeParams)
                .build()

            // setFlags replaces the intent's flags with the new-task flag, which a launch from the
            // application context needs.
            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val surveyUrl = "https://surveys.hotjar.com/YOUR_SURVEY_ID"
            customTabsIntent.launchUrl(this@PSGApplication, Uri.parse(surveyUrl))
        }
    }
}
