/*
 * Wraps a root FrameLayout so that every public view field is that same root. There is no child
 * lookup, so binding never fails for a missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for a layout whose root is a `FrameLayout`.
 * The root view is also exposed as 'container'.
 */
@SuppressWarnings("unused")
public final class FrameContainerBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * container, progressLayout and progressBar all reference the root FrameLayout itself, not
     * distinct children.
     */
    public final FrameLayout container;
    public final FrameLayout progressLayout;
    public final FrameLayout progressBar;

    private FrameContainerBinding(final FrameLayout rootView) {
        this.rootView = rootView;
        this.container = rootView;
        this.progressLayout = rootView;
        this.progressBar = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameContainerBinding bind(@NonNull final View view) {
        // The explicit null check gives a named error before the cast; a view that is not a
        // FrameLayout fails at the cast with ClassCastException.
        if (view == null)
            throw new NullPointerException("rootView");

        return new FrameContainerBinding((FrameLayout) view);
    }
}
