/*
 * Resolves an AppLockPolicy from the Koin scope of the given component each time invoke runs.
 * LoginActivity wraps this in a synchronized lazy value, so the lookup happens only once. The null
 * qualifier and null parameters select the default definition without injection parameters.
 */
package fr.quabelia.ticketing;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import app.session.AppLockPolicy;

public final class SessionServiceProvider extends Lambda implements Function0 {

    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;


    @Override
    public final Object invoke() {
        // The scope is looked up from the component passed to the constructor, so the activity
        // must be registered with Koin before the first access.
        return AndroidKoinScopeExtKt.getKoinScope(this.callbacks)
                .get(Reflection.getOrCreateKotlinClass(AppLockPolicy.class), this.qualifier, this.parameters);
    }

    public SessionServiceProvider(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
