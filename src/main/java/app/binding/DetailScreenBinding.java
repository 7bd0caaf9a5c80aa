/*
 * Holds the views of the detail_screen layout as typed final fields, so callers do not have to
 * look each view up by id. Both inflate methods build the view tree and pass its root to bind.
 * bind resolves every required child once, in a fixed order, and hands them to the private
 * constructor. The first child that cannot be found stops the lookups and raises a
 * NullPointerException that names its id, so bind returns no binding with a missing view. The root
 * CoordinatorLayout also fills the coordinator field, and tvManageSubscriptionCancel is a second
 * name for infoLine7.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.quabelia.ticketing.R;

public final class DetailScreenBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView infoLine1;

    @NonNull
    public final TextView infoLine2;

    @NonNull
    public final TextView infoLine3;

    @NonNull
    public final TextView infoLine4;

    @NonNull
    public final TextView infoLine5;

    @NonNull
    public final TextView infoLine6;

    @NonNull
    public final TextView infoLine7;

    /**
     * This field has no constructor parameter of its own. The constructor assigns it the same
     * TextView as infoLine7, so text or visibility set through either name lands on one view.
     */
    @NonNull
    public final TextView tvManageSubscriptionCancel;

    /**
     * This is the root passed to bind. It is the same object as coordinator, because bind passes
     * the cast root for both.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    private DetailScreenBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout coordinator,
            @NonNull AppBarLayout appBar,
            @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout bodyLayout,
            @NonNull FrameLayout frame,
            @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel,
            @NonNull Toolbar toolbar,
            @NonNull TextView infoLine1,
            @NonNull TextView infoLine2,
            @NonNull TextView infoLine3,
            @NonNull TextView infoLine4,
            @NonNull TextView infoLine5,
            @NonNull TextView infoLine6,
            @NonNull TextView infoLine7
    ) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.appBar = appBar;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.frame = frame;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.toolbar = toolbar;
        this.infoLine1 = infoLine1;
        this.infoLine2 = infoLine2;
        this.infoLine3 = infoLine3;
        this.infoLine4 = infoLine4;
        this.infoLine5 = infoLine5;
        this.infoLine6 = infoLine6;
        this.infoLine7 = infoLine7;
        this.tvManageSubscriptionCancel = infoLine7;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // This builds a detached tree with no parent to supply layout params, and leaves the
        // caller to add getRoot() where it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that inflate returns the layout root rather than the
        // parent. A given parent still supplies layout params, and attaching is done by hand
        // below. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.detail_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailScreenBinding bind(@NonNull View root) {
        // This holds the id of the lookup in progress, so after a break the code below the block
        // can name the exact view that failed.
        int id;
        // Any break leaves this block and falls through to the throw. Only a full run of lookups
        // reaches the return inside the block.
        missing_id: {
            // The root itself must be a CoordinatorLayout. Any other type throws
            // ClassCastException here, before any child lookup.
            CoordinatorLayout coordinator = (CoordinatorLayout) root;

            id = R.id.appBar;
            // The lookups run in the order of the constructor's parameters. For example, if
            // infoLine3 is absent, appBar through infoLine2 are found, id is left at
            // R.id.infoLine3, and the message names that entry.
            AppBarLayout appBar = ViewBindings.findChildViewById(root, id);
            if (appBar == null) break missing_id;

            id = R.id.detailHeader;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(root, id);
            if (headerLayout == null) break missing_id;

            id = R.id.detailBody;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(root, id);
            if (bodyLayout == null) break missing_id;

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(root, id);
            if (frame == null) break missing_id;

            id = R.id.leftPanel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(root, id);
            if (leftPanel == null) break missing_id;

            id = R.id.rightPanel;
            LinearLayout rightPanel = ViewBindings.findChildViewById(root, id);
            if (rightPanel == null) break missing_id;

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) break missing_id;

            id = R.id.infoLine1;
            TextView infoLine1 = ViewBindings.findChildViewById(root, id);
            if (infoLine1 == null) break missing_id;

            id = R.id.infoLine2;
            TextView infoLine2 = ViewBindings.findChildViewById(root, id);
            if (infoLine2 == null) break missing_id;

            id = R.id.infoLine3;
            TextView infoLine3 = ViewBindings.findChildViewById(root, id);
            if (infoLine3 == null) break missing_id;

            id = R.id.infoLine4;
            TextView infoLine4 = ViewBindings.findChildViewById(root, id);
            if (infoLine4 == null) break missing_id;

            id = R.id.infoLine5;
            TextView infoLine5 = ViewBindings.findChildViewById(root, id);
            if (infoLine5 == null) break missing_id;

            id = R.id.infoLine6;
            TextView infoLine6 = ViewBindings.findChildViewById(root, id);
            if (infoLine6 == null) break missing_id;

            id = R.id.infoLine7;
            TextView infoLine7 = ViewBindings.findChildViewById(root, id);
            if (infoLine7 == null) break missing_id;

            // coordinator is passed twice, once for rootView and once for the public coordinator
            // field.
            return new DetailScreenBinding(
                    coordinator, coordinator, appBar, headerLayout, bodyLayout,
                    frame, leftPanel, rightPanel, toolbar, infoLine1, infoLine2,
                    infoLine3, infoLine4, infoLine5, infoLine6, infoLine7
            );
        }
        // getResourceName turns the numeric id into its package-qualified resource name for the
        // message.
        final @NonNull String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
