/*
 * Runs the startup sequence of the splash screen. onCreate asks the AppLockPolicy to check access
 * and passes it an action; when the policy invokes that action, it calls the policy's onStop and
 * then the config check. The config check either shows an update dialog or continues to the
 * session login. The login outcome opens maintenance, the match list or the sign-in screen and
 * then finishes this activity. Errors show a dialog, after which onDialogResult either finishes or
 * retries the login.
 */
package fr.nordetec.dtticketing.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import base.BaseActivity;
import app.dialog.ErrorDialogFragment2;
import app.dialog.UpdateAppDialog;
import fr.nordetec.dtticketing.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import app.session.AppLockPolicy;
import app.session.SessionNavigator;

public final class SplashActivity extends BaseActivity {
    private final Lazy consentManager;

    private final void showErrorDialog() {
        ErrorDialogFragment2.Companion dialogCompanion = ErrorDialogFragment2.Companion;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        String message = this.getString(R.string.screen_error_dialog_title);
        ErrorDialogFragment2.Companion.show$default(dialogCompanion, fragmentManager, message, true, 0, 8, null);
    }

    // Closes the screen when asked to, otherwise goes on with the login check.
    public final void onDialogResult(boolean shouldFinish) {
        if (shouldFinish) {
            finish();
        } else {
            checkConsent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);

        // The policy decides whether and when invoke runs, so onboarding starts only through this
        // callback, never directly from onCreate.
        final class ConsentStartAction extends Lambda implements Function0 {
            public final void startConsentFlow() {
                SplashActivity.this.getConsentManager().onStop(SplashActivity.this);
                runOnboardingFlow();
            }

            ConsentStartAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                startConsentFlow();
                // Function0 must return an object, so Unit stands for "no result".
                return Unit.INSTANCE;
            }
        }

        getConsentManager().checkAccess(new ConsentStartAction());
    }

    public static final class Companion {
        /**
         * Builds an intent for this screen with the back-button flag stored under
         * EXTRA_DISPLAY_BACK.
         */
        public final Intent createIntent(Context context, boolean showBack) {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtra("EXTRA_DISPLAY_BACK", showBack);
            return intent;
        }

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Once signed in to the API, opens maintenance or the match list; when the session can't be
     * started, opens the sign-in screen. Nothing happens once this activity is finishing or
     * destroyed.
     */
    private final void checkConsent() {
        SessionNavigator sessionNavManager = SessionNavigator.INSTANCE;
        sessionNavManager.login(this, new SessionNavigator.LoginResultListener() {
            @Override
            public void onSuccess(boolean activityAlive) {
                if (activityAlive) {
                    SessionNavigator sessionNavManager1 = SessionNavigator.INSTANCE;
                    if (sessionNavManager1.isMaintenanceMode()) {
                        sessionNavManager1.openMaintenance(SplashActivity.this);
                    } else {
                        sessionNavManager1.openMatchList(SplashActivity.this);
                    }
                    closeScreen();
                }
            }

            @Override
            public void onFinished(boolean activityAlive) {
                if (activityAlive) {
                    SessionNavigator.INSTANCE.openLogin(SplashActivity.this);

                    closeScreen();
                }
            }

            @Override
            public void onError(int code, String errorMessage) {
                showErrorDialog();
            }
        });
    }

    /**
     * Both update outcomes show UpdateAppDialog, with false or true, and attempt no login here. No
     * update, maintenance and failure all continue to checkConsent.
     */
    private final void runOnboardingFlow() {
        SessionNavigator sessionNavManager = SessionNavigator.INSTANCE;
        sessionNavManager.checkConfig(this, new SessionNavigator.ConfigResultListener() {
            @Override
            public void onUpdateAvailable() {
                UpdateAppDialog.Companion dialogCompanion = UpdateAppDialog.Companion;
                FragmentManager fragmentManager = SplashActivity.this.getSupportFragmentManager();
                dialogCompanion.show(fragmentManager, false);
            }

            @Override
            public void onUpdateNecessary() {
                UpdateAppDialog.Companion dialogCompanion = UpdateAppDialog.Companion;
                FragmentManager fragmentManager = SplashActivity.this.getSupportFragmentManager();
                dialogCompanion.show(fragmentManager, true);
            }

            @Override
            public void onNoUpdates() {
                checkConsent();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                showErrorDialog();
                checkConsent();
            }

            // Maintenance still goes through login; checkConsent then opens the maintenance screen
            // when SessionNavigator reports maintenance mode.
            @Override
            public void onMaintenance() {
                checkConsent();
            }
        });
    }

    private final AppLockPolicy getConsentManager() {
        return (AppLockPolicy) this.consentManager.getValue();
    }

    public final void closeScreen() {
        finish();
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Static accessors that let other code in the package run these private steps on a given
     * activity.
     */
    public static final void access$checkConsent(SplashActivity $this) {
        $this.checkConsent();
    }

    public static final void access$runOnboardingFlow(SplashActivity $this) {
        $this.runOnboardingFlow();
    }

    public static final AppLockPolicy access$getConsentManager(SplashActivity $this) {
        return $this.getConsentManager();
    }

    public static final void access$showErrorDialog(SplashActivity $this) {
        $this.showErrorDialog();
    }

    /**
     * The policy lookup is deferred until getConsentManager is first called in onCreate.
     */
    public SplashActivity() {
        this.consentManager = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SplashConsentManagerLazy(this, null, null));
    }
}
