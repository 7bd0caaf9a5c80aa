/*
 * Looks up the AppLockPolicy bound in the Koin scope of the stored component each time it is
 * invoked. SettingsActivity wraps it in a synchronized Lazy, which calls it at most once and
 * caches the result. The constructor only stores the receiver, qualifier and parameters, so no
 * lookup happens until the first read. A null qualifier and null parameters ask Koin for the
 * default definition.
 */
package fr.nordetec.dtticketing.activities;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;
import app.session.AppLockPolicy;

public final class ConsentManagerLazy extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        ComponentCallbacks receiver = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;

        return AndroidKoinScopeExtKt.getKoinScope(receiver).get(Reflection.getOrCreateKotlinClass(AppLockPolicy.class), qualifier, parameters);
    }

    public ConsentManagerLazy(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;
}
