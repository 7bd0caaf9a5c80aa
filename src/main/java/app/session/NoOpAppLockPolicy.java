/*
 * Lock policy that never locks. isLocked always returns false, and checkAccess invokes the
 * callback at once on the calling thread. The activity hooks only reject a null argument through
 * Intrinsics, which throws for a null parameter.
 */
package app.session;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NoOpAppLockPolicy implements AppLockPolicy {
    @Override
    public void register(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public void onStart(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onStop(AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void checkAccess(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        callback.invoke();

    }
}
