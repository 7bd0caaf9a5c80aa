/*
 * Registers local broadcast receivers for the login, logout, notification-activation and
 * track-event actions, and holds one process-wide LoginStateListener. Each register method passes
 * one fixed action string to a shared helper, and that string must match the sender's action
 * exactly. For example, "ActionTrackEvent" is the action AnalyticsTracker.sendTrackEvent
 * broadcasts. No unregister methods are provided here, so whoever registers a receiver must
 * unregister it through LocalBroadcastManager.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class AuthBroadcastManager {
    public static final AuthBroadcastManager INSTANCE = new AuthBroadcastManager();
    /**
     * A static field, so one listener is shared across the whole process. setListener replaces any
     * previous listener and accepts null.
     */
    private static AuthBroadcastManager.LoginStateListener listener;

    private AuthBroadcastManager() {}

    public final AuthBroadcastManager.LoginStateListener getListener() {
        return AuthBroadcastManager.listener;
    }

    public final void setListener(AuthBroadcastManager.LoginStateListener listener) {
        AuthBroadcastManager.listener = listener;
    }

    /**
     * Each call builds a new filter that matches only the single given action.
     */
    private final void registerFilteredReceiver(Context context, BroadcastReceiver receiver, String action) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.registerReceiver(receiver, new IntentFilter(action));
    }

    public final void registerLoginReceiver(Context context, BroadcastReceiver receiver) {
        this.registerFilteredReceiver(context, receiver, "ActionLogin");
    }

    public final void registerLogoutReceiver(Context context, BroadcastReceiver receiver) {
        this.registerFilteredReceiver(context, receiver, "ActionLogout");
    }

    public final void registerActivateNotificationsReceiver(Context context, BroadcastReceiver receiver) {
        this.registerFilteredReceiver(context, receiver, "ActionActivateNotifications");
    }

    public final void registerTrackEventReceiver(Context context, BroadcastReceiver receiver) {
        this.registerFilteredReceiver(context, receiver, "ActionTrackEvent");
    }

    public interface LoginStateListener {
        void onLoginStateChanged(Context context, boolean loggedIn);
    }
}
