package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.quabelia.ticketing.R;

/**
 * ViewBinding implementation for a layout whose root is a FrameLayout holding a button.
 */
@SuppressWarnings("unused")
public final class FrameButtonBinding implements ViewBinding {
    private final FrameLayout rootView;

    // region View Reference
    /**
     * This View is of the class android.widget.Button
     */
    public final Button button;
    // endregion

    private FrameButtonBinding(final FrameLayout rootView,
                              @NonNull final Button button) {
        this.rootView = rootView;
        // region Init View Reference
        this.button = button;
        // endregion
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the provided view to the FrameButtonBinding class.
     *
     * @param view The view to be bound.
     * @throws NullPointerException if any of the required views are missing from the provided view.
     * @return {@link FrameButtonBinding} instance wrapping the provided view.
     */
    @NonNull
    public static FrameButtonBinding bind(@NonNull final View view) {
        // With one required view, no labeled block is needed and the missing ID is reported
        // directly. findChildViewById returns null for a root that is not a ViewGroup, so such a
        // root is also reported as a missing button.
        final int id = R.id.button;
        final Button button = ViewBindings.findChildViewById(view, id);
        if (button == null) {
            // This is thrown before the root cast, so a missing button is reported even when the
            // root is not a FrameLayout.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // region View Binding Creation
        return new FrameButtonBinding((FrameLayout)view, button);
        // endregion
    }
}
