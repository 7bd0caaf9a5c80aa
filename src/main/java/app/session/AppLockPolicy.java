/*
 * Lock contract for activities: registration, start and stop hooks, a locked flag, and
 * checkAccess, which takes a callback to run once access is granted.
 */
package app.session;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface AppLockPolicy {
    void register(AppCompatActivity activity);

    boolean isLocked();

    void onStart(AppCompatActivity activity);

    void onStop(AppCompatActivity activity);

    void checkAccess(Function0<Unit> onAccessGranted);
}
