/*
 * Binds an existing row view tree, whose root is a LinearLayout, to typed fields for a divider,
 * title, subtitle, value, icon, caption and arrow. bind searches the seven children in order and
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find. Only bind is offered, so callers pass an already inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.quabelia.ticketing.R;

public final class InfoRowBinding implements ViewBinding {
    @NonNull private final LinearLayout root;

    @NonNull public final View divider;

    @NonNull public final TextView title;

    @NonNull public final TextView subtitle;

    @NonNull public final TextView value;

    @NonNull public final ImageView icon;

    @NonNull public final TextView caption;

    @NonNull public final ImageView arrow;

    /**
     * Refers to the same ImageView as icon, the one found under R.id.row_icon; it is filled in the
     * constructor, not by a lookup of its own.
     */
    @NonNull public final ImageView remainingMatchTeamALogo;

    /**
     * Refers to the same ImageView as arrow, found under R.id.arrow, so changes made through
     * either field affect one view.
     */
    @NonNull public final ImageView remainingMatchTeamBLogo;

    private InfoRowBinding(@NonNull LinearLayout root, @NonNull View divider,
            @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView value,
            @NonNull ImageView icon, @NonNull TextView caption, @NonNull ImageView arrow) {
        this.root = root;
        this.divider = divider;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.icon = icon;
        this.caption = caption;
        this.arrow = arrow;
        this.remainingMatchTeamALogo = icon;
        this.remainingMatchTeamBLogo = arrow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static InfoRowBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be named below.
        int id;
        // Because divider is looked up first, a tree missing several ids reports only divider; for
        // example, with both R.id.divider and R.id.caption absent, the message names divider.
        // findChildViewById does not match the root itself, which is why the root is only cast at
        // the end.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.row_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.row_subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            id = R.id.row_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            return new InfoRowBinding((LinearLayout) rootView, divider, title, subtitle, value,
                    icon, caption, arrow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
