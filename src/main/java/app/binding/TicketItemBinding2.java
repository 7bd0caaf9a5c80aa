/*
 * Holds a ticket item laid out on a ConstraintLayout. It has a back button, a header row with a
 * title, a DateView, two labels, an info row and a status row (each with an icon and a text), and
 * a footer text. bind finds thirteen required children by id in a fixed order and throws a
 * NullPointerException that names the first one missing. Several fields are second names for the
 * same views. timeText is looked up separately in the constructor, where a missing view leaves it
 * null instead of failing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.nordetec.dtticketing.views.DateView;
import fr.quabelia.ticketing.R;

public final class TicketItemBinding2 implements ViewBinding {
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final LinearLayout headerRow;

    @NonNull
    public final TextView titleView;

    /**
     * This is the root cast in bind, not a separate child. header holds the same view.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * This view is also exposed as dateText. Assigning it to that TextView field means DateView is
     * a TextView subtype.
     */
    @NonNull
    public final DateView dateView;

    @NonNull
    private final ConstraintLayout rootView;

    private TicketItemBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton backButton,
            @NonNull LinearLayout headerRow,
            @NonNull TextView titleView,
            @NonNull ConstraintLayout container,
            @NonNull DateView dateView,
            @NonNull TextView firstLabel,
            @NonNull TextView secondLabel,
            @NonNull LinearLayout infoRow,
            @NonNull ImageView infoIcon,
            @NonNull TextView infoText,
            @NonNull LinearLayout statusRow,
            @NonNull ImageView statusIcon,
            @NonNull TextView statusText,
            @NonNull TextView footerText
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.headerRow = headerRow;
        this.titleView = titleView;
        this.container = container;
        this.dateView = dateView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.infoRow = infoRow;
        this.infoIcon = infoIcon;
        this.infoText = infoText;
        this.statusRow = statusRow;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.footerText = footerText;
        // These four fields are aliases: header is the root, btnAddToCalendar is backButton,
        // ticketLabel is titleView and dateText is dateView. Each pair acts on one view.
        this.header = container;
        this.btnAddToCalendar = backButton;
        this.ticketLabel = titleView;
        this.dateText = dateView;
        // findViewById on the root searches the whole tree, root included, and returns null when
        // nothing has that id. Unlike the lookups in bind, this does not throw.
        this.timeText = rootView.findViewById(R.id.timeText);
    }

    @NonNull
    public static TicketItemBinding2 bind(@NonNull View root) {
        int id;
        missing_id: {
            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(root, id);
            if (backButton == null) break missing_id;

            // Field names differ from ids here and below. headerRow is R.id.dateRow, titleView is
            // R.id.title, firstLabel is R.id.subtitle, infoIcon is R.id.leftIcon, statusIcon is
            // R.id.rightIcon and footerText is R.id.caption.
            id = R.id.dateRow;
            LinearLayout headerRow = ViewBindings.findChildViewById(root, id);
            if (headerRow == null) break missing_id;

            id = R.id.title;
            TextView titleView = ViewBindings.findChildViewById(root, id);
            if (titleView == null) break missing_id;

            // A root that is not a ConstraintLayout throws ClassCastException here, after
            // backButton, headerRow and titleView have been found.
            ConstraintLayout container = (ConstraintLayout) root;

            id = R.id.dateView;
            DateView dateView = ViewBindings.findChildViewById(root, id);
            if (dateView == null) break missing_id;

            id = R.id.subtitle;
            TextView firstLabel = ViewBindings.findChildViewById(root, id);
            if (firstLabel == null) break missing_id;

            id = R.id.secondLabel;
            TextView secondLabel = ViewBindings.findChildViewById(root, id);
            if (secondLabel == null) break missing_id;

            id = R.id.infoRow;
            LinearLayout infoRow = ViewBindings.findChildViewById(root, id);
            if (infoRow == null) break missing_id;

            id = R.id.leftIcon;
            ImageView infoIcon = ViewBindings.findChildViewById(root, id);
            if (infoIcon == null) break missing_id;

            id = R.id.infoText;
            TextView infoText = ViewBindings.findChildViewById(root, id);
            if (infoText == null) break missing_id;

            id = R.id.statusRow;
            LinearLayout statusRow = ViewBindings.findChildViewById(root, id);
            if (statusRow == null) break missing_id;

            id = R.id.rightIcon;
            ImageView statusIcon = ViewBindings.findChildViewById(root, id);
            if (statusIcon == null) break missing_id;

            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(root, id);
            if (statusText == null) break missing_id;

            id = R.id.caption;
            TextView footerText = ViewBindings.findChildViewById(root, id);
            if (footerText == null) break missing_id;

            return new TicketItemBinding2(
                    (ConstraintLayout) root, backButton, headerRow, titleView,
                    container, dateView, firstLabel, secondLabel, infoRow,
                    infoIcon, infoText, statusRow, statusIcon, statusText,
                    footerText
            );
        }
        // For example, with no R.id.statusText in the tree, the eleven lookups before it succeed,
        // id stays R.id.statusText, and the message names that view.
        final @NonNull String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final LinearLayout infoRow;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final LinearLayout statusRow;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ImageButton btnAddToCalendar;

    @NonNull
    public final TextView ticketLabel;

    @NonNull
    public final TextView dateText;

    /**
     * The match time, filled in by MatchHeaderHolder under R.id.timeText; null in a layout without it.
     */
    public final TextView timeText;
}
