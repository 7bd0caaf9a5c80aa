/*
 * Holds a date block laid out on a ConstraintLayout, with a date row, a title, a DateView, a
 * subtitle, two icons and a caption. bind is the only factory. It finds these children by id in
 * order and throws a NullPointerException that names the first one missing. container and header
 * are not looked up, because both are the root itself. So rootView, container and header all hold
 * one view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.nordetec.dtticketing.views.DateView;
import fr.quabelia.ticketing.R;

public final class TicketDateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout dateRow;

    @NonNull
    public final TextView title;

    /**
     * This is the root, not a child. bind casts the root it was given and passes it here.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final DateView dateView;

    @NonNull
    private final ConstraintLayout rootView;

    private TicketDateBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout dateRow,
            @NonNull TextView title,
            @NonNull ConstraintLayout container,
            @NonNull DateView dateView,
            @NonNull TextView subtitle,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull TextView caption
    ) {
        this.rootView = rootView;
        this.dateRow = dateRow;
        this.title = title;
        this.container = container;
        this.dateView = dateView;
        this.subtitle = subtitle;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.caption = caption;
        // header has no parameter of its own and shares the root view with container and rootView.
        this.header = container;
    }

    @NonNull
    public static TicketDateBinding bind(@NonNull View root) {
        int id;
        missing_id: {
            id = R.id.dateRow;
            LinearLayout dateRow = ViewBindings.findChildViewById(root, id);
            if (dateRow == null) break missing_id;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) break missing_id;

            // The cast sits between the title and dateView lookups. A root that is not a
            // ConstraintLayout therefore throws ClassCastException after dateRow and title are
            // found but before the remaining lookups.
            ConstraintLayout container = (ConstraintLayout) root;

            id = R.id.dateView;
            DateView dateView = ViewBindings.findChildViewById(root, id);
            if (dateView == null) break missing_id;

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(root, id);
            if (subtitle == null) break missing_id;

            id = R.id.leftIcon;
            ImageView leftIcon = ViewBindings.findChildViewById(root, id);
            if (leftIcon == null) break missing_id;

            id = R.id.rightIcon;
            ImageView rightIcon = ViewBindings.findChildViewById(root, id);
            if (rightIcon == null) break missing_id;

            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(root, id);
            if (caption == null) break missing_id;

            return new TicketDateBinding(
                    (ConstraintLayout) root, dateRow, title, container,
                    dateView, subtitle, leftIcon, rightIcon, caption
            );
        }
        final @NonNull String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * These fields are declared after the methods, which Java allows. The constructor still
     * assigns them like the fields above.
     */
    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView caption;

    @NonNull
    public final ConstraintLayout header;
}
