/*
 * Binds a list-and-detail screen: a CoordinatorLayout root with an app bar, a ConstraintLayout
 * summary area, an included header, a RecyclerView, a details row with label and value, and a
 * toolbar. inflate builds the tree from the list_detail layout. bind resolves eight required
 * children in a fixed order and returns a binding only when all are present; otherwise it throws
 * naming the first missing ID. The header view goes through HeaderBinding2.bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.quabelia.ticketing.R;

public final class ListDetailBinding implements ViewBinding {

    private final CoordinatorLayout root;

    public final CoordinatorLayout container;

    public final AppBarLayout appBar;

    public final ConstraintLayout summaryLayout;

    public final HeaderBinding2 header;

    public final RecyclerView recyclerView;

    public final LinearLayout detailsLayout;

    public final TextView label;

    public final TextView value;

    public final Toolbar toolbar;

    /**
     * Alias set by the constructor to the same LinearLayout as detailsLayout; it holds no view of
     * its own.
     */
    public final LinearLayout resellMyTicketButton;

    private ListDetailBinding(CoordinatorLayout root,
            CoordinatorLayout container,
            AppBarLayout appBar,
            ConstraintLayout summaryLayout,
            HeaderBinding2 header,
            RecyclerView recyclerView,
            LinearLayout detailsLayout,
            TextView label,
            TextView value,
            Toolbar toolbar) {
        this.root = root;
        this.container = container;
        this.appBar = appBar;
        this.summaryLayout = summaryLayout;
        this.header = header;
        this.recyclerView = recyclerView;
        this.detailsLayout = detailsLayout;
        this.label = label;
        this.value = value;
        this.toolbar = toolbar;
        this.resellMyTicketButton = detailsLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static ListDetailBinding bind(View rootView) {
        // container is the root cast to CoordinatorLayout, so container and getRoot() refer to one
        // view; another root type throws ClassCastException.
        CoordinatorLayout container = (CoordinatorLayout) rootView;
        int id;
        id = R.id.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
        id = R.id.content;
        // In this layout R.id.content is a ConstraintLayout, stored as summaryLayout.
        ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
        if (summaryLayout != null) {
        id = R.id.contentHeader;
        // Found as a plain View and wrapped by HeaderBinding2.bind only when present; if it is
        // absent, the exception names R.id.contentHeader.
        View _header = ViewBindings.findChildViewById(rootView, id);
        if (_header != null) {
            HeaderBinding2 header = HeaderBinding2.bind(_header);
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
        id = R.id.detailsLayout;
        LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
        if (detailsLayout != null) {
        id = R.id.detailsLabel;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label != null) {
        id = R.id.detailsValue;
        TextView value = ViewBindings.findChildViewById(rootView, id);
        if (value != null) {
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
          return new ListDetailBinding((CoordinatorLayout) rootView, container, appBar, summaryLayout, header, recyclerView, detailsLayout, label, value, toolbar
          );
        }
        }
        }
        }
        }
        }
        }
        }
        // Each nested check that fails falls through to here; getResourceName converts the held
        // int ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ListDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attach false the parent only supplies layout parameters; attachToParent true then
        // adds the view and requires a non-null parent.
        View root = inflater.inflate(R.layout.list_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ListDetailBinding.bind(root);
    }

    /**
     * Inflates without a parent and without attaching, so the root gets no parent-derived layout
     * parameters.
     */
    public static ListDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
