/*
 * Holds the views of the list_screen layout, whose root is a CoordinatorLayout containing a
 * RecyclerView among its other children. inflate builds the tree and calls bind. bind looks up
 * each child by id in order and stops at the first missing one with a NullPointerException that
 * names it. The included header is wrapped in its own HeaderBinding2 rather than kept as a bare
 * view. suspendBlock is a second name for footerLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.nordetec.dtticketing.views.BiColorTextView;
import fr.quabelia.ticketing.R;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * This holds the binding built from the view found under R.id.headerInclude, not that view
     * itself.
     */
    @NonNull
    public final HeaderBinding2 headerInclude;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final BiColorTextView searchBar;

    /**
     * The constructor sets this to the same LinearLayout as footerLayout. There is no separate
     * view or lookup for it.
     */
    @NonNull
    public final LinearLayout suspendBlock;

    @NonNull
    private final CoordinatorLayout rootView;

    private ListScreenBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout coordinator,
            @NonNull AppBarLayout appBar,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView titleView,
            @NonNull ConstraintLayout headerLayout,
            @NonNull HeaderBinding2 headerInclude,
            @NonNull RecyclerView list,
            @NonNull TextView subtitleView,
            @NonNull LinearLayout footerLayout,
            @NonNull Toolbar toolbar,
            @NonNull BiColorTextView searchBar
    ) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.headerLayout = headerLayout;
        this.headerInclude = headerInclude;
        this.list = list;
        this.subtitleView = subtitleView;
        this.footerLayout = footerLayout;
        this.toolbar = toolbar;
        this.searchBar = searchBar;
        this.suspendBlock = footerLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the returned view is the layout root, which bind needs. Adding
        // to the parent is done by hand when requested, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.list_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View root) {
        int id;
        missing_id: {
            // A root that is not a CoordinatorLayout throws ClassCastException here, before any
            // lookup.
            CoordinatorLayout coordinator = (CoordinatorLayout) root;

            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(root, id);
            if (appBar == null) break missing_id;

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(root, id);
            if (contentLayout == null) break missing_id;

            // Field names and resource ids differ here. titleView comes from R.id.listTitle, and
            // subtitleView comes from R.id.listSubtitle further down.
            id = R.id.listTitle;
            TextView titleView = ViewBindings.findChildViewById(root, id);
            if (titleView == null) break missing_id;

            id = R.id.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(root, id);
            if (headerLayout == null) break missing_id;

            id = R.id.headerInclude;
            // The included view is found as a plain View first. That way the null check can report
            // the include by its own id before HeaderBinding2.bind works on it.
            View header = ViewBindings.findChildViewById(root, id);
            if (header == null) break missing_id;
            HeaderBinding2 headerInclude = HeaderBinding2.bind(header);

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(root, id);
            if (list == null) break missing_id;

            id = R.id.listSubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(root, id);
            if (subtitleView == null) break missing_id;

            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(root, id);
            if (footerLayout == null) break missing_id;

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) break missing_id;

            id = R.id.searchBar;
            BiColorTextView searchBar = ViewBindings.findChildViewById(root, id);
            if (searchBar == null) break missing_id;

            // The cast root fills both rootView and coordinator.
            return new ListScreenBinding(
                    coordinator, coordinator, appBar, contentLayout, titleView,
                    headerLayout, headerInclude, list, subtitleView, footerLayout,
                    toolbar, searchBar
            );
        }
        // id still holds the id of the failed lookup. For example, when only the search bar is
        // missing it is R.id.searchBar, so the message names that view.
        final @NonNull String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
