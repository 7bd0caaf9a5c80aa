/*
 * Runs sign-in as a chain of asynchronous callbacks. The button opens the authorize URL in
 * WebViewActivity, and onNewIntent picks up the returned code. handleAuthCode then trades that
 * code for a token, fetchClientInfo maps the token to a client id, ClientLoginCallback stores the
 * identity token, and checkAccessRight loads the client before the next screen opens. Each step
 * either calls the next one or ends the chain by restoring the form and showing an error dialog.
 * The loginInProgress flag is shared by every step: it is raised once a code arrives, cleared
 * wherever the chain ends, and read by onResume.
 */
package fr.quabelia.ticketing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.FragmentManager;

import analytics.AppInitializer;

import app.binding.LoginFormBinding;

import fr.nordetec.dtticketing.activities.WebViewActivity;
import fr.nordetec.dtticketing.core.TicketingApi;
import fr.quabelia.ticketing.akamai.AkamaiLoginApi;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import base.BaseActivity;

import app.util.ViewUtils;

import app.dialog.ErrorDialogFragment2;

import app.session.AppLockPolicy;
import app.session.SessionNavigator;

/**
 * Écran de connexion : un clic sur le bouton ouvre la page de connexion web
 * dans WebViewActivity. Au retour, le code d'autorisation est échangé contre
 * un jeton, puis le client et ses droits d'accès sont chargés ; en cas
 * d'échec, un dialogue d'erreur s'affiche et le formulaire revient.
 */
public final class LoginActivity extends BaseActivity {
    /**
     * True from the arrival of an authorization code until the chain succeeds or fails, so
     * returning to the screen mid-login keeps the spinner instead of the form.
     */
    private boolean loginInProgress;
    private final Lazy binding$delegate;

    private final Lazy sessionService$delegate;

    private final LoginFormBinding getBinding() {
        return (LoginFormBinding) this.binding$delegate.getValue();
    }

    private final AppLockPolicy getSessionService() { return (AppLockPolicy) this.sessionService$delegate.getValue(); }

    public LoginActivity() {
        super();
        // SYNCHRONIZED means concurrent first reads resolve the AppLockPolicy once; the null
        // qualifier and parameters ask for its default definition.
        this.sessionService$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SessionServiceProvider(this, null, null));
        // NONE does no locking, so the binding must only be read from one thread, here the main
        // thread.
        this.binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this));

    }

    /**
     * A tap only hides the form and opens the web page; the flag stays false until a code comes
     * back.
     */
    private final void setupListeners() {  getBinding().loginButton.setOnClickListener(view -> onLoginClicked(this, view)); }

    //  Ouvre le composant Web pour se connecter
    private static final void onLoginClicked(LoginActivity activity, View view) { activity.showLoading(); activity.openWebLogin(); }

    //  Cache le bouton et le formulaire et montre la progressBar
    private final void showLoading() {
        ProgressBar progressBar = this.getBinding().progressBar;
        ViewUtils.show(progressBar);

        LinearLayout contentLayout = this.getBinding().contentLayout;
        ViewUtils.hide(contentLayout);

        Button loginButton = this.getBinding().loginButton;
        ViewUtils.hide(loginButton);
    }

    //   Cache la progressBar et montre le formulaire avec le bouton
    private final void showLoginForm() {
        ProgressBar progressBar = this.getBinding().progressBar;
        ViewUtils.hide(progressBar);

        LinearLayout contentLayout = this.getBinding().contentLayout;
        ViewUtils.show(contentLayout);

        Button loginButton = this.getBinding().loginButton;
        ViewUtils.show(loginButton);
    }

    /**
     * Resolves the client id for the token. On success, the token and id go to
     * TicketingApi.setTokenToCustomer with a ClientLoginCallback, which continues the chain. On
     * failure, the chain ends here.
     */
    private final void fetchClientInfo(final String token) {

        final class ClientInfoCallbackFirst extends Lambda implements Function2 {
            ClientInfoCallbackFirst() { super(2); }

            @Override
            public Object invoke(Object p1, Object p2) {
                // The untyped arguments are cast to Long and Throwable, so the login API must pass
                // exactly those types or null.
                onClientResult((Long)p1,(Throwable)p2);
                return Unit.INSTANCE;
            }

        public final void onClientResult(Long targetId, Throwable error) {
                if (targetId != null) {
                    final ClientLoginCallback callback = new ClientLoginCallback(LoginActivity.this, targetId);
                    TicketingApi.INSTANCE.setTokenToCustomer(LoginActivity.this, targetId, token, callback);
                } else {
                     String message = error != null ? error.getMessage() : null;
                     // Only an error whose message equals CLIENT_NOT_FOUND gets the
                     // customer-not-found text; a null error or any other message gets the default
                     // title.
                     if (Intrinsics.areEqual(message, "CLIENT_NOT_FOUND")) {
                        LoginActivity.this.showErrorDialog(LoginActivity.this.getString(R.string.error_message_app_CUSTOMER_NOT_FOUND));
                    } else {
                        LoginActivity.this.showErrorDialog(null);
                    }
                    LoginActivity.this.showLoginForm();
                    loginInProgress = false;
                }
            }
        }

       // The lookup is asynchronous, and its result arrives in onClientResult through invoke.
       AkamaiLoginApi.INSTANCE.fetchClientId(token, new ClientInfoCallbackFirst());
    }

    //  Création du layout et initialisation
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
               // This first read of the binding inflates the layout, before the listeners are
               // attached to its button.
               setContentView(this.getBinding().getRoot());
               getSessionService().register(this);
               AppInitializer.INSTANCE.init(this);
               setupListeners(); }

    @Override
    protected void onResume() {
        super.onResume();
        // When the web page returns, onNewIntent runs before onResume, so handleAuthCode has
        // already raised the flag and the spinner stays. Coming back without a code leaves the
        // flag false and brings the form back.
        if (!loginInProgress) this.showLoginForm();
    }
    // 01 ouvrir la page de connexion web (akamai) dans WebViewActivity
    private final void openWebLogin() {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The URL and two options reach WebViewActivity as extras under these keys, which must
        // match the keys it reads.
        String url = AkamaiLoginApi.INSTANCE.buildAuthorizeUrl();
        Intent webIntent = new Intent(this, WebViewActivity.class);
        webIntent.putExtra("EXTRA_URL", url);
        webIntent.putExtra("EXTRA_SHOW_TITLE", false);
        webIntent.putExtra("EXTRA_CLEAR_COOKIES", true);
        this.startActivity(webIntent);
    }
    // 02 Obtenir le resultat de l'authentification
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a data URI whose host is exactly login counts as a result. For example, host login
        // with query code=abc calls handleAuthCode("abc"). A missing code or any other host only
        // restores the form.
        Uri data = intent != null ? intent.getData() : null;
        String host = data != null ? data.getHost() : null;
        if (host != null && host.equals("login")) {
            data = intent.getData();
            String authCode = data != null ? data.getQueryParameter("code") : null;
            if (authCode != null) this.handleAuthCode(authCode);
            else this.showLoginForm();
        } else { this.showLoginForm(); }
    }


    // 03 échange du code d'autorisation contre un jeton
    private final void handleAuthCode(String authCode) {
          // The spinner and the flag are set before the request so that an onResume during the
          // exchange does not bring the form back.
          this.showLoading();
          this.loginInProgress = true;
                final class AuthCallback extends Lambda implements Function2 {

                    AuthCallback() { super(2); }

                    @Override
                    public Object invoke(Object p1, Object p2) { onTokenResult((String)p1,(Throwable)p2); return Unit.INSTANCE; }
                    public final void onTokenResult(final String token, Throwable error) {
                        // A null token brings the form back, shows the default error dialog and clears the flag.
                        if (token != null) fetchClientInfo(token);
                        else { showLoginForm(); showErrorDialog( null);  loginInProgress = false; }
                    }
                }

         // AuthCallback receives either a token or an error as its two arguments.
         AkamaiLoginApi.INSTANCE.requestToken(authCode, new AuthCallback());

    }


    //  Vérifie les droits d'accès du client puis ouvre l'écran suivant
     private final void checkAccessRight(long clientId) {
         // Loads the client's information. On success it opens the maintenance screen or the match
         // list, depending on SessionNavigator's maintenance mode.
         SessionNavigator.INSTANCE.loadClientInfo(this, clientId, new SessionNavigator.ClientInfoListener() {
             @Override
             public void onClientInfo(boolean activityAlive) {
                 // The next screen opens and this activity finishes only while it is alive. The
                 // flag is cleared in every case.
                 if (activityAlive) {
                     SessionNavigator sessionNav = SessionNavigator.INSTANCE;
                     if (sessionNav.isMaintenanceMode()) {
                         sessionNav.openMaintenance(LoginActivity.this);
                     } else {
                         sessionNav.openMatchList(LoginActivity.this);
                     }

                     // Finishing drops the login screen from the back stack once the next screen
                     // has started.
                     LoginActivity.this.finish();
                 }

                 loginInProgress = false;
             }

             @Override
             public void onClientError(int code, String message) {
                 // A null or blank message falls back to the default title inside showErrorDialog.
                 LoginActivity.this.showLoginForm();
                 LoginActivity.this.showErrorDialog(message);
                 loginInProgress = false;
             }
         });
     }

     /**
      * These static bridges let other classes in the package, such as ClientLoginCallback, reach
      * private members. The setLoginInProgress bridge is how they clear the flag.
      */
     public static final void access$fetchClientInfo(LoginActivity activity, String token) {
         activity.fetchClientInfo(token);
     }

     public static final void access$showLoginForm(LoginActivity activity) {
         activity.showLoginForm();
     }

     public static final void access$checkAccessRight(LoginActivity activity, long clientId) {
         activity.checkAccessRight(clientId);
     }

     public static final void access$setLoginInProgress$p(LoginActivity activity, boolean inProgress) {
         activity.loginInProgress = inProgress;
     }

     public static final void access$showErrorDialog(LoginActivity activity, String message) {
         activity.showErrorDialog(message);
     }

     // Affiche le dialogue d'erreur, sans message si le bit 1 du masque est levé
     static void showErrorDialog$default(LoginActivity loginActivity, String message, int mask, Object obj) {

         if ((mask & 1) != 0) { message = null; }
         loginActivity.showErrorDialog(message);
     }

     //   Affiche un dialogue d'erreur, avec le titre d'erreur par défaut si le message est vide
     final void showErrorDialog( String message) {
         String dialogMessage = message;
         // isBlank treats whitespace-only text such as "   " like null, so the dialog never shows
         // an empty message.
         if (message == null || StringsKt.isBlank(message)){
             dialogMessage = this.getString(R.string.screen_error_dialog_title);
         }
         ErrorDialogFragment2.Companion companion = ErrorDialogFragment2.Companion;
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         // The dialog is attached through this activity's support FragmentManager.
         ErrorDialogFragment2.Companion.show$default(companion, fragmentManager, dialogMessage, false, 0, 8, null);
     }

}
