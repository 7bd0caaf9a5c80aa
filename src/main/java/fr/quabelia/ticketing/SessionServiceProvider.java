package fr.quabelia.ticketing;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.session.AppLockPolicy;

/**
 * Lazy initializer that resolves the AppLockPolicy instance for the given component. LoginActivity
 * passes null for both the qualifier and the parameters.
 */
public final class SessionServiceProvider extends Lambda implements Function0 {

    final ComponentCallbacks callbacks;
    final ua.a_2 qualifier;
    final Function0 parameters;


    @Override
    public final Object invoke() {
        return ha.a_2.a(this.callbacks)
                .c(Reflection.getOrCreateKotlinClass(AppLockPolicy.class), this.qualifier, this.parameters);
    }

    public SessionServiceProvider(ComponentCallbacks callbacks, ua.a_2 qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
