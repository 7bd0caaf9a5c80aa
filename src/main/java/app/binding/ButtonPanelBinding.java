/*
 * Wraps an inflated button-panel view tree in typed fields. The only way in is bind, which looks
 * up each required child of the given root in a fixed order and builds a nested FrameHolderBinding
 * from the footer view. It either returns a fully populated instance or throws a
 * NullPointerException naming the first id that was not found. The root is cast to LinearLayout
 * and stored twice, as the private root returned by getRoot and as the public content field, so
 * both refer to one view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.quabelia.ticketing.R;

public final class ButtonPanelBinding implements ViewBinding {
    @NonNull private final LinearLayout root;

    @NonNull public final Button cancelButton;

    @NonNull public final LinearLayout buttonRow;

    @NonNull public final LinearLayout content;

    /**
     * Nested binding built by FrameHolderBinding.bind from the view found under R.id.footer; that
     * call runs before hint_text is looked up, so any exception it throws surfaces before the
     * later checks.
     */
    @NonNull public final FrameHolderBinding footer;

    @NonNull public final TextView hintText;

    @NonNull public final TextView status;

    @NonNull public final Button confirmButton;

    private ButtonPanelBinding(@NonNull LinearLayout root, @NonNull Button cancelButton,
            @NonNull LinearLayout buttonRow, @NonNull LinearLayout content,
            @NonNull FrameHolderBinding footer, @NonNull TextView hintText,
            @NonNull TextView status, @NonNull Button confirmButton) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.buttonRow = buttonRow;
        this.content = content;
        this.footer = footer;
        this.hintText = hintText;
        this.status = status;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonPanelBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be named below.
        int id;
        // Each failed lookup breaks out of this block with id still set to the failing view, so
        // the first missing id in lookup order is the one reported; for example, with
        // cancel_button present and container absent, the message names container and the later
        // views are never searched.
        missingId: {
            id = R.id.cancel_button;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            LinearLayout content = (LinearLayout) rootView;

            id = R.id.footer;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            FrameHolderBinding footerBinding = FrameHolderBinding.bind(footer);

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            return new ButtonPanelBinding((LinearLayout) rootView, cancelButton, buttonRow, content,
                    footerBinding, hintText, status, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
