/*
 * A read-only property delegate for a fragment's view binding. The first read builds the binding
 * from requireView with the factory, caches it, and observes the view lifecycle so that ON_DESTROY
 * clears the cache; a read after the view is recreated then binds the new view.
 */
package fr.nordetec.dtticketing.core.internal;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

/**
 * Binds the fragment's view on first read and drops the binding when that view is destroyed, so
 * the next view gets a fresh binding.
 */
public final class FragmentViewBindingDelegate<T extends ViewBinding> implements ReadOnlyProperty<Fragment, T> {
    private final Function1<? super View, ? extends T> viewBindingFactory;
    private T binding;

    /**
     * The fragment argument is not stored; getValue works on the fragment it receives.
     */
    public FragmentViewBindingDelegate(Fragment fragment, Function1<? super View, ? extends T> viewBindingFactory) {
        this.viewBindingFactory = viewBindingFactory;
    }

    @Override
    public T getValue(Fragment thisRef, KProperty<?> property) {
        if (binding == null) {
            Lifecycle lifecycle = thisRef.getViewLifecycleOwner().getLifecycle();
            T newBinding = viewBindingFactory.invoke(thisRef.requireView());
            // A lifecycle already DESTROYED sends no ON_DESTROY, so the binding is returned
            // uncached rather than kept on a dead view.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                return newBinding;
            }
            binding = newBinding;
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    binding = null;
                }
            });
        }
        return binding;
    }
}
