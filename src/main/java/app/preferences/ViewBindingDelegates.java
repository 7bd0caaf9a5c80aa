/*
 * Gives Java code a static way to make a FragmentViewBindingDelegate from a fragment and a
 * function that turns its view into a binding.
 */
package app.preferences;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import fr.nordetec.dtticketing.core.internal.FragmentViewBindingDelegate;
import kotlin.jvm.functions.Function1;

/**
 * Builds the view binding delegates that fragments read their binding through.
 */
public final class ViewBindingDelegates {
    /**
     * Holds only a static factory, so it cannot be instantiated from outside.
     */
    private ViewBindingDelegates() {
    }

    public static <T extends ViewBinding> FragmentViewBindingDelegate<T> viewBinding(Fragment fragment, Function1<? super View, ? extends T> viewBindingFactory) {
        return new FragmentViewBindingDelegate<>(fragment, viewBindingFactory);
    }
}
