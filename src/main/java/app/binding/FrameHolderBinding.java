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
public final class FrameHolderBinding implements ViewBinding {
    /**
     * Both fields refer to the single FrameLayout given to bind.
     */
    private final FrameLayout rootView;
    public final FrameLayout container;
    public final FrameLayout progressLayout;

    private FrameHolderBinding(final FrameLayout rootView) {
        this.rootView = rootView;
        this.container = rootView;
        this.progressLayout = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameHolderBinding bind(@NonNull final View view) {
        // Null is rejected with the message "rootView" before the cast. Any other view that is not
        // a FrameLayout throws ClassCastException.
        if (view == null)
            throw new NullPointerException("rootView");

        return new FrameHolderBinding((FrameLayout) view);
    }
}
