/*
 * Holds the views of a screen laid out on a ConstraintLayout, including an icon, several text
 * blocks, action and footer rows, a ViewPager with its title and caption, and a bottom panel. Only
 * bind is offered, so the caller supplies a root that is already inflated. bind finds each of the
 * eighteen children by id in a fixed order and passes them to the private constructor. A missing
 * child ends the lookups with a NullPointerException that names its id. The root is cast to
 * ConstraintLayout only once every child has been found.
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
import androidx.viewpager.widget.ViewPager;

import fr.quabelia.ticketing.R;

public final class PagerScreenBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;

    /**
     * This field is typed as a plain View, like separator, pagerDivider and bottomDivider, so the
     * layout may use any view class for these lines.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final TextView actionLabel;

    @NonNull
    public final View separator;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final TextView footerLabel1;

    @NonNull
    public final TextView footerLabel2;

    @NonNull
    public final TextView footerLabel3;

    /**
     * This binding only holds the pager reference. It sets no adapter and adds no pages.
     */
    @NonNull
    public final ViewPager contentPager;

    @NonNull
    public final TextView pagerTitle;

    @NonNull
    public final View pagerDivider;

    @NonNull
    public final TextView pagerCaption;

    @NonNull
    public final ConstraintLayout bottomPanel;

    @NonNull
    public final View bottomDivider;

    /**
     * This is the view passed to bind, cast to ConstraintLayout. getRoot returns it with that
     * type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private PagerScreenBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView icon,
            @NonNull View divider,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView detailText,
            @NonNull LinearLayout actionRow,
            @NonNull TextView actionLabel,
            @NonNull View separator,
            @NonNull LinearLayout footerRow,
            @NonNull TextView footerLabel1,
            @NonNull TextView footerLabel2,
            @NonNull TextView footerLabel3,
            @NonNull ViewPager contentPager,
            @NonNull TextView pagerTitle,
            @NonNull View pagerDivider,
            @NonNull TextView pagerCaption,
            @NonNull ConstraintLayout bottomPanel,
            @NonNull View bottomDivider
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.actionRow = actionRow;
        this.actionLabel = actionLabel;
        this.separator = separator;
        this.footerRow = footerRow;
        this.footerLabel1 = footerLabel1;
        this.footerLabel2 = footerLabel2;
        this.footerLabel3 = footerLabel3;
        this.contentPager = contentPager;
        this.pagerTitle = pagerTitle;
        this.pagerDivider = pagerDivider;
        this.pagerCaption = pagerCaption;
        this.bottomPanel = bottomPanel;
        this.bottomDivider = bottomDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerScreenBinding bind(@NonNull View root) {
        // This records the id being looked up, so the throw after the block can report which view
        // was missing.
        int id;
        // Breaking out of this block skips the return and lands on the throw below.
        missing_id: {
            id = R.id.icon;
            // findChildViewById is generic in its result, so the assignment casts to the field's
            // type. A view with the right id but a different class throws ClassCastException, not
            // the missing-view exception.
            ImageView icon = ViewBindings.findChildViewById(root, id);
            if (icon == null) break missing_id;

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(root, id);
            if (divider == null) break missing_id;

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) break missing_id;

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) break missing_id;

            id = R.id.detailText;
            TextView detailText = ViewBindings.findChildViewById(root, id);
            if (detailText == null) break missing_id;

            id = R.id.actionRow;
            LinearLayout actionRow = ViewBindings.findChildViewById(root, id);
            if (actionRow == null) break missing_id;

            id = R.id.actionLabel;
            TextView actionLabel = ViewBindings.findChildViewById(root, id);
            if (actionLabel == null) break missing_id;

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(root, id);
            if (separator == null) break missing_id;

            id = R.id.footerRow;
            LinearLayout footerRow = ViewBindings.findChildViewById(root, id);
            if (footerRow == null) break missing_id;

            id = R.id.footerLabel1;
            TextView footerLabel1 = ViewBindings.findChildViewById(root, id);
            if (footerLabel1 == null) break missing_id;

            id = R.id.footerLabel2;
            TextView footerLabel2 = ViewBindings.findChildViewById(root, id);
            if (footerLabel2 == null) break missing_id;

            id = R.id.footerLabel3;
            TextView footerLabel3 = ViewBindings.findChildViewById(root, id);
            if (footerLabel3 == null) break missing_id;

            id = R.id.contentPager;
            ViewPager contentPager = ViewBindings.findChildViewById(root, id);
            // For example, if the pager is absent, the twelve lookups before it succeed, id
            // becomes R.id.contentPager, the break skips the rest, and the message names
            // contentPager.
            if (contentPager == null) break missing_id;

            id = R.id.pagerTitle;
            TextView pagerTitle = ViewBindings.findChildViewById(root, id);
            if (pagerTitle == null) break missing_id;

            id = R.id.pagerDivider;
            View pagerDivider = ViewBindings.findChildViewById(root, id);
            if (pagerDivider == null) break missing_id;

            id = R.id.pagerCaption;
            TextView pagerCaption = ViewBindings.findChildViewById(root, id);
            if (pagerCaption == null) break missing_id;

            id = R.id.bottomPanel;
            ConstraintLayout bottomPanel = ViewBindings.findChildViewById(root, id);
            if (bottomPanel == null) break missing_id;

            id = R.id.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(root, id);
            if (bottomDivider == null) break missing_id;

            return new PagerScreenBinding(
                    (ConstraintLayout) root, icon, divider, titleText, subtitleText,
                    detailText, actionRow, actionLabel, separator, footerRow,
                    footerLabel1, footerLabel2, footerLabel3, contentPager,
                    pagerTitle, pagerDivider, pagerCaption, bottomPanel,
                    bottomDivider
            );
        }
        // getResourceName gives the qualified name of the id, which the message appends after its
        // fixed prefix.
        final @NonNull String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
