/*
 * Drives the session flow through chained asynchronous API callbacks. Login fetches a public key,
 * encrypts the login and password with it, and authenticates for a token. It then initialises the
 * session and sends a local "ActionLogin" broadcast. Loading client info checks the client's
 * populations against the session's eligible segmentations before doing the same. A config check
 * stores the remote config, sets the static maintenance flag and reports whether an update is
 * available or required. Navigation helpers start screens as a fresh task, and static fields set
 * through LoginLaunchConfig choose the login screen and whether logout redirects.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import app.network.AppSession;
import fr.quabelia.ticketing.R;
import app.ui.AnalyticsTracker;
import app.ui.CryptoUtils;
import app.ui.Version;

import fr.nordetec.dtticketing.activities.LoginActivity;
import fr.nordetec.dtticketing.activities.MaintenanceActivity;
import fr.nordetec.dtticketing.activities.MatchListActivity;
import fr.nordetec.dtticketing.activities.SplashActivity;
import fr.nordetec.dtticketing.core.ApiCallback;
import fr.nordetec.dtticketing.core.ErrorLogger;
import fr.nordetec.dtticketing.core.RemoteConfigLoader;
import fr.nordetec.dtticketing.core.TicketingApi;
import fr.nordetec.dtticketing.core.model.AppVersionModel;
import fr.nordetec.dtticketing.core.model.ClientInfoModel;
import fr.nordetec.dtticketing.core.model.ConfigModel;
import fr.nordetec.dtticketing.core.model.PopulationModel;
import fr.nordetec.dtticketing.core.model.TokenModel;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class SessionNavigator {

    /**
     * Static, so the value set by the last config check is seen by every caller of
     * isMaintenanceMode.
     */
    private static boolean maintenanceMode;
    /**
     * Null makes openLogin fall back to LoginActivity.
     */
    private static Class<?> loginActivityClass;

    /**
     * When false, logout only clears the session and broadcasts, leaving the current screen open.
     */
    private static boolean redirectEnabled = true;

    /**
     * Singleton that the nested callbacks use to reach the private result handlers.
     */
    public static final SessionNavigator INSTANCE = new SessionNavigator();

    private SessionNavigator() {
    }

    public static void setMaintenanceMode(boolean maintenanceMode) {
        SessionNavigator.maintenanceMode = maintenanceMode;
    }

    public static void setLoginActivityClass(Class<?> loginActivityClass) {
        SessionNavigator.loginActivityClass = loginActivityClass;
    }


    public static void setRedirectEnabled(boolean redirectEnabled) {
        SessionNavigator.redirectEnabled = redirectEnabled;
    }

    public boolean isMaintenanceMode() {
        return maintenanceMode;
    }

    public interface LoginResultListener {
        void onSuccess(boolean activityAlive);

        void onFinished(boolean activityAlive);

        /**
         * stepFailed is 2 when the public key request returns null and 3 when that request fails.
         */
        void onError(int stepFailed, String error);
    }

    public interface ConfigResultListener {
        void onMaintenance();

        void onUpdateNecessary();

        void onUpdateAvailable();

        void onNoUpdates();

        /**
         * code is 1 when loading the remote config fails.
         */
        void onFailure(int code, String error);
    }

    public interface ClientInfoListener {
        void onClientInfo(boolean activityAlive);

        /**
         * code is 4 when the client request fails and 5 when no returned population is eligible.
         */
        void onClientError(int code, String error);
    }

    public enum UpdateStatus {
        NO_UPDATES,
        UPDATE_AVAILABLE,
        UPDATE_NECESSARY
    }

    /**
     * Last step of login: hands the token to onTokenResult; on failure it reports onFinished
     * rather than onError, with the activity's liveness.
     */
    public static final class TokenCallback extends ApiCallback<TokenModel> {

        private final Activity activity;
        private final LoginResultListener callback;

        public TokenCallback(Activity activity, LoginResultListener callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public Activity getContext() {
            return activity;
        }

        @Override
        public void onSuccess(TokenModel result) {
            INSTANCE.onTokenResult(result, activity, callback);
        }

        @Override
        public void onFailure(String error) {
            // An activity counts as alive only if it is neither finishing nor destroyed.
            boolean activityAlive = !activity.isFinishing() && !activity.isDestroyed();
            callback.onFinished(activityAlive);
        }

    }


    /**
     * First login callback: a non-null key continues to credential encryption, a null key reports
     * step 2 and a failed request reports step 3.
     */
    public static final class LoginKeyCallback extends ApiCallback<String> {

        private final Activity activity;
        private final LoginResultListener callback;

        public LoginKeyCallback(Activity activity, LoginResultListener callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public Activity getContext() {
            return activity;
        }

        @Override
        public void onSuccess(String result) throws
                InvalidKeyException,
                NoSuchAlgorithmException,
                InvalidKeySpecException,
                BadPaddingException,
                IllegalBlockSizeException,
                NoSuchPaddingException {
            if (result != null) {
                INSTANCE.onPublicKeyResult(result, activity, callback);
            } else {
                callback.onError(2, "public key not found");
            }
        }

        @Override
        public void onFailure(String error) {
            callback.onError(3, error);
        }
    }

    /**
     * Validates a client against the session's eligible populations before completing the login
     * for that client id.
     */
    public static final class ClientInfoCallback extends ApiCallback<ClientInfoModel> {

        private final Activity activity;
        private final long clientId;
        private final ClientInfoListener callback;

        public ClientInfoCallback(Activity activity, long clientId, ClientInfoListener callback) {
            this.activity = activity;
            this.clientId = clientId;
            this.callback = callback;
        }

        @Override
        public Activity getContext() {
            return activity;
        }

        @Override
        public void onSuccess(ClientInfoModel result) {
            // A population counts only if its id is among the session's eligible customers
            // segmentations. A null list is treated as empty, so nothing matches and code 5 is
            // reported.
            boolean isValidPopulation = false;
            if (result != null) {
                Iterable<PopulationModel> populations = result.getPopulations();
                if (populations != null) {
                    for (PopulationModel it : populations) {
                        AppSession config = AppSession.instance;
                        // Read again inside the loop, once per population, from the shared
                        // AppSession.
                        List<?> segmentations = config.getEligibleCustomersSegmentations(getContext());
                        if (segmentations == null) {
                            segmentations = CollectionsKt.emptyList();
                        }
                        // The first matching population ends the search: the login is tracked, the
                        // client id stored, the session initialised and broadcast, and the loop
                        // stops.
                        if (segmentations.contains(it.getPopulationId())) {
                            isValidPopulation = true;
                            AnalyticsTracker.INSTANCE.trackEvent(getContext(),
                                    AnalyticsTracker.AnalyticsEvent.Login, null);
                            config.setClientId(getContext(), clientId);
                            // fromNewLogin is true here, while the token path sends false. If
                            // session initialisation fails inside, the error is only logged and
                            // onClientInfo is still called.
                            INSTANCE.sendLoginBroadcast(activity, clientId, true);
                            boolean activityAlive = !activity.isFinishing() && !activity.isDestroyed();
                            callback.onClientInfo(activityAlive);
                            break;
                        }
                    }
                }
            }
            // Also reached when the result or its population list is null, which likewise reports
            // code 5.
            if (!isValidPopulation) {
                callback.onClientError(5, activity.getString(R.string.NO_ELIGIBLE_POPULATION));
            }
        }

        @Override
        public void onFailure(String error) {
            callback.onClientError(4, error);
        }
    }

    /**
     * For a non-null result, stores the config and reports one of maintenance, necessary update,
     * available update or no update; a null result calls nothing on the listener.
     */
    public static final class ConfigCheckCallback extends ApiCallback<ConfigModel> {

        private final Context ctx;
        private final ConfigResultListener callback;

        public ConfigCheckCallback(Context ctx, ConfigResultListener callback) {
            this.ctx = ctx;
            this.callback = callback;
        }

        @Override
        public Context getContext() {
            return ctx;
        }

        @Override
        public void onSuccess(ConfigModel result) {
            if (result != null) {
                AppSession config = AppSession.instance;
                config.setConfig(getContext(), result);
                // Maintenance takes priority: the flag is set and the version check is skipped
                // entirely.
                if (result.getFeatures().isOnMaintenance()) {
                    SessionNavigator.setMaintenanceMode(true);
                    callback.onMaintenance();
                } else {
                    SessionNavigator.setMaintenanceMode(false);
                    UpdateStatus updateStatus = resolveUpdateStatus(result.getAppVersion());
                    switch (updateStatus) {
                        case NO_UPDATES:
                            callback.onNoUpdates();
                            break;
                        case UPDATE_AVAILABLE:
                            callback.onUpdateAvailable();
                            break;
                        case UPDATE_NECESSARY:
                            callback.onUpdateNecessary();
                            break;
                        default:
                            // Add nothing
                    }
                }
            }
        }

        @Override
        public void onFailure(String error) {
            callback.onFailure(1, error);
        }

        /**
         * Compares the installed version with the config's current version and, only if the
         * installed one is older, uses the limit date to choose between an available and a
         * necessary update. Any exception is printed and leaves the status at NO_UPDATES.
         */
        private UpdateStatus resolveUpdateStatus(final AppVersionModel appVersionModel) {
            UpdateStatus status = UpdateStatus.NO_UPDATES;
            try {
                String currentVersion = appVersionModel.getCurrentVersion();
                boolean newVersionDetected = false;
                // A dot marks a dotted version name compared through Version; otherwise the value
                // is parsed as a numeric version code.
                if (StringsKt.contains(currentVersion, ".", false)) { // String version
                    Version configVersion = new Version(currentVersion);
                    String installedVersion = getContext().getPackageManager()
                            .getPackageInfo(getContext().getPackageName(), 0)
                            .versionName;
                    String regex = "-.*";
                    // Drops everything from the first hyphen, so an installed "2.4.0-beta" is
                    // compared as "2.4.0".
                    String connectedVersion = new Regex(regex).replace(installedVersion, "");
                    Version installedVersionFormat = new Version(connectedVersion);
                    int conditionResult = installedVersionFormat.compareTo(configVersion);
                    // Only a strictly newer config version counts; equal versions leave
                    // NO_UPDATES.
                    newVersionDetected = conditionResult < 0;
                } else { // Long versionCode
                    long configVersionCode = Long.parseLong(currentVersion);
                    PackageInfo installedVersionInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
                    long installedVersionCode = PackageInfoCompat.getLongVersionCode(installedVersionInfo);
                    // Example: installed code 41 against config "42" gives 41 < 42, so an update
                    // is detected.
                    newVersionDetected = installedVersionCode < configVersionCode;
                }
                if (newVersionDetected) {
                    boolean updateImpossibleAnymore = false;
                    Locale locale = Locale.FRANCE;
                    //we keep the T and Z
                    String formatDate = "yyyy-MM-dd'T'HH:mm:ss'Z'";
                    java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat(formatDate, locale);
                    simpleDateFormat.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
                    // The limit date must match the pattern exactly. The quoted 'Z' is a literal,
                    // so the formatter is set to parse it in UTC.
                    Date limitDate = simpleDateFormat.parse(appVersionModel.getLimitDate());
                    // If parsing throws, control jumps to the catch before status is set, so a
                    // newer version with an unreadable limit date gives NO_UPDATES; a limit date
                    // already in the past makes the update necessary.
                    boolean afterLimitDate = limitDate != null && limitDate.before(new Date());
                    if (afterLimitDate) {
                        updateImpossibleAnymore = true;
                    }
                    if (updateImpossibleAnymore) {
                        status = UpdateStatus.UPDATE_NECESSARY;
                    } else {
                        status = UpdateStatus.UPDATE_AVAILABLE;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return status;
        }
    }

    /**
     * Initialises the session first and broadcasts only if that succeeds; the client id travels as
     * a string extra, together with whether it came from a client-info login.
     */
    private void sendLoginBroadcast(Activity activity, long clientId, boolean fromNewLogin) {
        AppSession appSession = AppSession.instance;
        boolean initSuccess = appSession.initSession(activity);
        if (initSuccess) {
            Intent intent = new Intent("ActionLogin");
            intent.putExtra("ExtraClientId", String.valueOf(clientId));
            intent.putExtra("ExtraFromNewLogin", fromNewLogin);
            LocalBroadcastManager.getInstance(activity)
                    .sendBroadcast(intent);
        } else {
            ErrorLogger.INSTANCE.logError(
                    new IllegalStateException("Impossible to sendBroadcastLogin"), "");
        }
    }

    /**
     * Starts login with the intent's login only when both the login and password extras are
     * present, otherwise with the bundled resource; onPublicKeyResult repeats the same test on the
     * same intent.
     */
    public void login(Activity activity, LoginResultListener callback) {
        String login;
        Intent intent = activity.getIntent();
        if (intent.hasExtra("EXTRA_LOGIN") && intent.hasExtra("EXTRA_PASSWORD")) {
            login = intent.getStringExtra("EXTRA_LOGIN");
        } else {
            login = activity.getString(R.string.TICKETING_API_LOGIN);
        }
        if (login == null) {
            // Reached when the login extra exists but holds no string.
            throw new IllegalStateException("API login or password not set!");
        }
        LoginKeyCallback loginKeyCallback = new LoginKeyCallback(activity, callback);
        TicketingApi.INSTANCE.getPublicKey(activity, loginKeyCallback, login);
    }


    /**
     * Clears the session before broadcasting "ActionLogout"; going to the splash screen and
     * finishing this activity happen only while redirectEnabled is true.
     */
    public void logout(Activity activity) {
        AppSession.instance.clearSession(activity);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ActionLogout"));
        if (redirectEnabled) {
            openSplash(activity);
            activity.finish();
        }
    }

    public void openMatchList(Activity activity) {
        MatchListActivity.Companion companion = MatchListActivity.Companion;
        Intent intent = activity.getIntent();
        // Carries the current screen's back-button flag over to the match list, defaulting to
        // false.
        boolean displayBackButton = intent.getBooleanExtra("EXTRA_DISPLAY_BACK", false);
        Intent intent2 = companion.createIntent(activity, null, displayBackButton);
        // NEW_TASK together with CLEAR_TASK drops the existing back stack, so the match list
        // becomes the only screen; the other open methods rely on the same flags.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent2);
    }

    public void openSplash(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public void openLogin(Activity activity) {
        // Reads the static class set through LoginLaunchConfig.apply, if any.
        Class<?> targetActivity = loginActivityClass;
        if (targetActivity == null) {
            targetActivity = LoginActivity.class;
        }
        Intent intent = new Intent(activity, targetActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public void openMaintenance(Activity activity) {
        Intent intent = new Intent(activity, MaintenanceActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public LoginLaunchConfig newLoginLaunchConfig() {
        // Mask 3 sets both default bits, so the builder starts with no login class and redirect
        // enabled.
        return new LoginLaunchConfig(null, false, 3, null);
    }

    /**
     * Builder for the static login settings; nothing changes until apply copies both values into
     * SessionNavigator, replacing earlier values even with a null class.
     */
    public static final class LoginLaunchConfig {
        private Class<?> loginActivityClass;
        private boolean redirectEnabled;

        public LoginLaunchConfig(Class<?> cls, boolean z) {
            this.loginActivityClass = cls;
            this.redirectEnabled = z;
        }

        public final void apply() {
            SessionNavigator navigator = SessionNavigator.INSTANCE;
            navigator.setLoginActivityClass(this.loginActivityClass);
            navigator.setRedirectEnabled(this.redirectEnabled);
        }

        public final LoginLaunchConfig withLoginActivity(Class<?> activityClass) {
            Intrinsics.checkNotNullParameter(activityClass, "loginClass");
            this.loginActivityClass = activityClass;
            return this;
        }

        // Bits of mask select the default value (no class, redirect on) for each argument.
        public LoginLaunchConfig(Class<?> cls, boolean z, int mask, DefaultConstructorMarker marker) {
            // Example: mask 2 keeps cls but forces redirect to true; mask 1 drops cls and keeps z.
            this((mask & 1) != 0 ? null : cls, (mask & 2) != 0 ? true : z);
        }

        public final LoginLaunchConfig withRedirect(boolean z) {
            this.redirectEnabled = z;
            return this;
        }
    }

    public void checkConfig(Activity activity, ConfigResultListener callback) {
        // The activity becomes the callback's context, used to store the config and read the
        // installed package version.
        ConfigCheckCallback structuredHandler = new ConfigCheckCallback(activity, callback);
        RemoteConfigLoader.INSTANCE.load(structuredHandler);
    }

    public void loadClientInfo(Activity activity, long clientId, ClientInfoListener callback) {
        ClientInfoCallback loginKeyCallback = new ClientInfoCallback(activity, clientId, callback);
        // The session's current event id is sent along with the client id.
        TicketingApi.INSTANCE.getCustomerInformationsById(activity, loginKeyCallback, clientId, AppSession.instance.getEventId(activity), 2);
    }

    /**
     * Stores the token, then initialises the session; on success it broadcasts the stored client
     * id with fromNewLogin false and calls onSuccess, otherwise onFinished.
     */
    private void onTokenResult(TokenModel result, Activity activity, LoginResultListener callback) {
        AppSession config = AppSession.instance;
        config.setToken(result);
        // Liveness is sampled before initSession runs.
        boolean activityAlive = !activity.isFinishing() && !activity.isDestroyed();
        boolean initialized = config.initSession(activity);
        if (initialized) {
            long clientId = config.getClientId(activity);
            INSTANCE.sendLoginBroadcast(activity, clientId, false);
            callback.onSuccess(activityAlive);
        } else {
            callback.onFinished(activityAlive);
        }
    }

    /**
     * Encrypts the login and password separately with the fetched public key and sends both to
     * authenticate; any crypto exception propagates to the caller of LoginKeyCallback.onSuccess.
     */
    private void onPublicKeyResult(String publicKey, Activity activity, LoginResultListener callback)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Intent intent = activity.getIntent();
        String login;
        String password;
        if (intent.hasExtra("EXTRA_LOGIN") && intent.hasExtra("EXTRA_PASSWORD")) {
            String loginFromIntent = intent.getStringExtra("EXTRA_LOGIN");
            // A null extra becomes an empty string, and the same applies to the password below.
            if (loginFromIntent == null) {
                loginFromIntent = "";
            }
            login = loginFromIntent;
            String passwordFromIntent = intent.getStringExtra("EXTRA_PASSWORD");
            if (passwordFromIntent == null) {
                passwordFromIntent = "";
            }
            password = passwordFromIntent;
        } else {
            String defaultLogin = activity.getString(R.string.TICKETING_API_LOGIN);
            Intrinsics.checkNotNullExpressionValue(defaultLogin, "getContext().getString(R\u2026ring.ticketing_api_login)");
            login = defaultLogin;
            String defaultPassword = activity.getString(R.string.TICKETING_API_PASSWORD);
            Intrinsics.checkNotNullExpressionValue(defaultPassword, "getContext().getString(R\u2026g.ticketing_api_password)");
            password = defaultPassword;
        }
        CryptoUtils crypto = CryptoUtils.INSTANCE;
        String loginEncrypted = crypto.encrypt(login, publicKey);
        String passwordEncrypted = crypto.encrypt(password, publicKey);
        TokenCallback tokenCallback = new TokenCallback(activity, callback);
        TicketingApi.INSTANCE.authenticate(activity, tokenCallback, loginEncrypted, passwordEncrypted);
    }


}
