/*
 * Drives the app under Robolectric from its first start through the web and the e-mail sign-in,
 * the sign-out from settings, and the analytics events they log, against the backend that
 * AppRunner runs in process. The webSignIn helper chains the screens: it starts the app, follows
 * the sign-in button to WebViewActivity, calls the backend's authorize URL itself with the
 * account, then hands the redirect back to the sign-in screen's controller. signedIn, submit and
 * waitForStarted cover the other paths, and tearDown calls AppRunner.reset after each test.
 * errorShown is package-visible because other tests reuse it.
 */
package fr.quabelia.ticketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.network.AppSession;
import backend.BackendServer;
import fr.nordetec.dtticketing.activities.ForgotPasswordActivity;
import fr.nordetec.dtticketing.activities.MatchListActivity;
import fr.nordetec.dtticketing.activities.SettingsActivity;
import fr.nordetec.dtticketing.activities.SplashActivity;
import fr.nordetec.dtticketing.activities.WebViewActivity;

/** From the start: routing, the web and the e-mail sign-in, the sign-out, and their analytics. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSignInTest {

    /**
     * AppSession is queried with this application context, so it sees the session that the
     * activities stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppRunner.reset();
    }

    @Test
    public void startGoesToSignInThenStraightToTheMatchListOnceSignedIn() throws Exception {
        // With no session, a start lands on the sign-in screen; once signIn has stored one, a new
        // start goes straight to the match list.
        assertEquals(LoginActivity.class, AppRunner.start().getClass());
        assertEquals(MatchListActivity.class, AppRunner.signIn("camille.martin@example.org", "Camille2025!").getClass());
        assertEquals(MatchListActivity.class, AppRunner.start().getClass());
    }

    @Test
    public void refusedApiSignInStillLeavesTheSplashForTheSignInScreen() throws Exception {
        // Reflection reaches the server object inside BackendServer and then its accounts JSON, so
        // the API password can be changed in place.
        Field field = BackendServer.class.getDeclaredField("backend");
        field.setAccessible(true);
        Object server = field.get(AppRunner.backend());
        Field accountsField = server.getClass().getDeclaredField("accounts");
        accountsField.setAccessible(true);
        JsonObject accounts = (JsonObject) accountsField.get(server);
        String password = accounts.get("apiPassword").getAsString();
        accounts.addProperty("apiPassword", "changed");
        // The finally block puts the old password back, so later tests in the same process can
        // still sign in.
        try {
            // Even when the API sign-in is refused, the start moves on from the splash to the
            // sign-in screen.
            assertEquals(LoginActivity.class, AppRunner.start().getClass());
        } finally {
            accounts.addProperty("apiPassword", password);
        }
    }

    @Test
    public void webSignInStoresTheIdentityTokenAndRefusesAccountsWithoutAnEligibleClient() throws Exception {
        // A code that the sign-in service refuses: the error shows and the form comes back.
        Activity refused = AppRunner.start();
        // Gives the running sign-in screen a deep link, as the web page would, carrying a code
        // that the backend refuses.
        AppRunner.controller.newIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("monabo://login?code=refused")));
        AppRunner.waitUntil("the refusal", () -> errorShown(refused) != null);
        // After the refusal the submit button is visible again, so the person can retry.
        assertEquals(View.VISIBLE, refused.findViewById(R.id.submit_button).getVisibility());
        Activity login = webSignIn("visiteur@example.org", "Visiteur2025!");
        assertEquals(login.getString(R.string.error_message_app_CUSTOMER_NOT_FOUND), errorShown(login));
        login = webSignIn("emma.petit@example.org", "Emma2025!");
        assertEquals(login.getString(R.string.NO_ELIGIBLE_POPULATION), errorShown(login));
        // Neither refused account starts another screen or leaves a session behind.
        assertNull(AppRunner.nextStarted());
        assertFalse(AppSession.INSTANCE.initSession(context));

        // A customer in two eligible populations: signed in once, the match list opens once.
        List<Intent> logins = new ArrayList<>();
        // Counts every ActionLogin local broadcast, to prove that an account eligible through two
        // populations is signed in only once.
        BroadcastReceiver counter = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                logins.add(intent);
            }
        };
        LocalBroadcastManager.getInstance(context).registerReceiver(counter, new IntentFilter("ActionLogin"));
        login = webSignIn("lucas.bernard@example.org", "Lucas2025!");
        // On success the sign-in screen finishes; waitForStarted polls because the match list
        // starts only after the backend answers.
        assertTrue(login.isFinishing());
        Intent list = waitForStarted("the match list");
        assertEquals(MatchListActivity.class.getName(), list.getComponent().getClassName());
        assertNull(AppRunner.nextStarted());
        LocalBroadcastManager.getInstance(context).unregisterReceiver(counter);
        assertEquals(1, logins.size());
        // The broadcast and the stored session carry the same client id, 1002.
        assertEquals("1002", logins.get(0).getStringExtra("ExtraClientId"));
        assertEquals(1002L, AppSession.INSTANCE.getClientId(context));
        String identity = AppSession.INSTANCE.getIdentityToken(context);
        assertEquals(Long.valueOf(1002L), BackendServer.identityOwner(identity));
        AppRunner.launch(list);
        // Passes only once the identity value the backend last received equals the stored token,
        // which shows that the match list sends it.
        AppRunner.waitUntil("a request of the match list", () -> identity.equals(BackendServer.lastIdentityHash()));
    }

    @Test
    public void emailSignInChecksTheFormThenTheCredentials() throws Exception {
        AppRunner.start();
        // Opens the app's sign-in activity directly by intent, after start has brought up the app
        // and its backend.
        Activity login = AppRunner.launch(new Intent(context, fr.nordetec.dtticketing.activities.LoginActivity.class));
        // A malformed e-mail and an empty password put an error on each field at once.
        submit(login, "camille.martin@", "");
        assertEquals(login.getString(R.string.error_invalid_email), error(login, R.id.input_layout));
        assertEquals(login.getString(R.string.error_empty_password), error(login, R.id.second_input_layout));

        // The label opens ForgotPasswordActivity, whose WebView loads the backend's
        // forgotten-password page.
        login.findViewById(R.id.label).performClick();
        Activity forgot = AppRunner.launch(AppRunner.nextStarted());
        assertEquals(ForgotPasswordActivity.class, forgot.getClass());
        assertEquals(BackendServer.current().url() + "/pages/forgotten-password",
                Shadows.shadowOf(find(forgot.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        // A wrong password brings the backend's refusal in the error dialog; the test waits for it
        // because the answer comes later.
        submit(login, "camille.martin@example.org", "wrong");
        AppRunner.waitUntil("the backend's answer", () -> errorShown(login) != null);
        assertEquals("E-mail ou mot de passe incorrect", errorShown(login));
        // The right password starts the match list and stores client id 1001.
        submit(login, "camille.martin@example.org", "Camille2025!");
        Intent next = waitForStarted("the match list");
        assertEquals(MatchListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001L, AppSession.INSTANCE.getClientId(context));
    }

    @Test
    public void signOutFromSettingsBringsBackTheSignIn() throws Exception {
        Activity list = signedIn();
        Shadows.shadowOf(list).clickMenuItem(R.id.action_settings);
        Activity settings = AppRunner.follow("the settings");
        assertEquals(SettingsActivity.class, settings.getClass());
        // settingsButton signs out: settings finishes, the session is gone and the splash is
        // started.
        settings.findViewById(R.id.settingsButton).performClick();
        assertTrue(settings.isFinishing());
        assertFalse(AppSession.INSTANCE.initSession(context));
        Intent splash = AppRunner.nextStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        AppRunner.launch(splash);
        // The splash now routes to the sign-in screen, and so does a new start.
        assertEquals(LoginActivity.class, AppRunner.follow("the sign-in").getClass());
        assertEquals(LoginActivity.class, AppRunner.start().getClass());
    }

    @Test
    public void signInScreensAndEventsReachAnalytics() throws Exception {
        Activity list = signedIn();
        // Sign-in sets the analytics user_id to the client id; after sign-out the test waits until
        // the property is cleared.
        assertEquals("1001", FirebaseAnalytics.getUserProperties().get("user_id"));
        Shadows.shadowOf(list).clickMenuItem(R.id.action_settings);
        AppRunner.follow("the settings").findViewById(R.id.settingsButton).performClick();
        AppRunner.waitUntil("the sign-out", () -> FirebaseAnalytics.getUserProperties().get("user_id") == null);
        List<String> names = logged();
        // names.toString() is the failure message, so a failing run shows every event that was
        // logged.
        assertTrue(names.toString(), names.containsAll(List.of("accueil_login", "login", "view_item_list", "reglages")));
        // The sign-in screen's view event must come before the login event.
        assertTrue(names.indexOf("accueil_login") < names.indexOf("login"));
    }

    /**
     * Names of the events logged since the last FirebaseAnalytics.reset, in logging order, which
     * the indexOf check above relies on.
     */
    private static List<String> logged() {
        return FirebaseAnalytics.getLoggedEvents().stream().map(e -> e.name).collect(Collectors.toList());
    }

    /**
     * From the start to the sign-in screen, its button to the web page (answered with the account
     * as the person would), then the page's redirect handed back by WebViewActivity. Returns the
     * sign-in screen once it has dealt with the code.
     */
    private Activity webSignIn(String email, String password) throws Exception {
        Activity login = AppRunner.start();
        // Keeps the sign-in screen's controller, because the redirect must reach this screen after
        // the web screen has been launched.
        ActivityController<? extends Activity> loginController = AppRunner.controller;
        login.findViewById(R.id.submit_button).performClick();
        Activity web = AppRunner.launch(AppRunner.nextStarted());
        assertEquals(WebViewActivity.class, web.getClass());
        WebView page = find(web.getWindow().getDecorView(), WebView.class);
        String authorize = Shadows.shadowOf(page).getLastLoadedUrl();
        assertTrue(authorize, authorize.startsWith(BackendServer.current().url() + "/signin/authorize?"));
        // Calls the authorize URL with the credentials as URL-encoded query parameters, so
        // characters such as @ and ! pass intact.
        HttpURLConnection connection = (HttpURLConnection) new URL(authorize + "&email=" + URLEncoder.encode(email, "UTF-8")
                + "&password=" + URLEncoder.encode(password, "UTF-8")).openConnection();
        // With redirects off, the Location header holds the app's own redirect instead of being
        // followed.
        connection.setInstanceFollowRedirects(false);
        String redirect = connection.getHeaderField("Location");
        connection.disconnect();
        assertTrue(redirect, redirect.startsWith("monabo://login?code="));
        // Acts as if the WebView began loading the redirect; the page's client answers with an
        // intent whose data is that redirect.
        Shadows.shadowOf(page).getWebViewClient().onPageStarted(page, redirect, null);
        Intent back = AppRunner.nextStarted();
        assertEquals(redirect, back.getDataString());
        loginController.newIntent(back);
        // Returns when the screen has either finished (accepted) or shown an error (refused).
        AppRunner.waitUntil("the sign-in's answer", () -> login.isFinishing() || errorShown(login) != null);
        return login;
    }

    /** Signs in and lets the match list load (including its delayed request) as a person would. */
    private static Activity signedIn() throws Exception {
        // Clearing the events first means logged() sees only this sign-in.
        FirebaseAnalytics.reset();
        Activity list = AppRunner.signIn("camille.martin@example.org", "Camille2025!");
        AppRunner.waitUntil("the match list's page view", () -> logged().contains("view_item_list"));
        // One second more on the main looper lets the match list's delayed request run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list;
    }

    /**
     * Fills both fields and presses submit without waiting; callers wait for the outcome.
     */
    private static void submit(Activity login, String email, String password) {
        ((EditText) login.findViewById(R.id.input)).setText(email);
        ((EditText) login.findViewById(R.id.second_input)).setText(password);
        login.findViewById(R.id.submit_button).performClick();
    }

    private static Intent waitForStarted(String what) {
        // A one-slot array lets the lambda keep the first intent that nextStarted returns, because
        // a lambda can only capture effectively final locals.
        Intent[] next = new Intent[1];
        AppRunner.waitUntil(what, () -> (next[0] = AppRunner.nextStarted()) != null);
        return next[0];
    }

    private static String error(Activity activity, int layout) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layout)).getError();
        // Null when the field shows no error.
        return error == null ? null : error.toString();
    }

    /** The message of the error dialog that the screen shows, or null. */
    static String errorShown(Activity activity) {
        Fragment dialog = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("ErrorDialogFragment");
        // Null until the dialog fragment has been added and its view created, so pollers can call
        // this repeatedly.
        if (dialog == null || dialog.getView() == null) {
            return null;
        }
        return ((TextView) dialog.getView().findViewById(R.id.message)).getText().toString();
    }

    /**
     * Depth-first search in child order; returns the root itself if it matches, otherwise the
     * first matching descendant, or null if none matches.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
