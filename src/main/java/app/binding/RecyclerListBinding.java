/*
 * Binds a list screen with a CoordinatorLayout root, an app bar, a button, a RecyclerView, an
 * included header and a toolbar. inflate creates the tree from the recycler_list layout, and bind
 * resolves five required children in order, throwing with the name of the first one missing. The
 * included header is found as a plain view and then passed to HeaderBinding2.bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.quabelia.ticketing.R;

public final class RecyclerListBinding implements ViewBinding {

    private final CoordinatorLayout root;

    public final CoordinatorLayout container;

    public final AppBarLayout appBar;

    public final Button actionButton;

    public final RecyclerView recyclerView;

    public final HeaderBinding2 contentHeader;

    public final Toolbar toolbar;

    /**
     * Not a separate view: the constructor points it at the same Button as actionButton, so either
     * name reaches one widget.
     */
    public final Button bottomButton;

    private RecyclerListBinding(CoordinatorLayout root,
            CoordinatorLayout container,
            AppBarLayout appBar,
            Button actionButton,
            RecyclerView recyclerView,
            HeaderBinding2 contentHeader,
            Toolbar toolbar) {
        this.root = root;
        this.container = container;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.contentHeader = contentHeader;
        this.toolbar = toolbar;
        this.bottomButton = actionButton;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static RecyclerListBinding bind(View rootView) {
        // The root doubles as container; a root that is not a CoordinatorLayout fails here with
        // ClassCastException.
        CoordinatorLayout container = (CoordinatorLayout) rootView;
        int id;
        id = R.id.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
        id = R.id.actionButton;
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
        id = R.id.content;
        // R.id.content names the RecyclerView in this layout.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
        id = R.id.contentHeader;
        View _contentHeader = ViewBindings.findChildViewById(rootView, id);
        if (_contentHeader != null) {
            HeaderBinding2 contentHeader = HeaderBinding2.bind(_contentHeader);
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
          return new RecyclerListBinding((CoordinatorLayout) rootView, container, appBar, actionButton, recyclerView, contentHeader, toolbar
          );
        }
        }
        }
        }
        }
        // Reached only when a lookup returned null. id still holds that lookup's ID, for example
        // R.id.toolbar when every earlier view was found but the toolbar was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attach false the parent only supplies layout parameters; attachToParent true then
        // adds the view and requires a non-null parent.
        View root = inflater.inflate(R.layout.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RecyclerListBinding.bind(root);
    }

    /**
     * Inflates a detached tree with no parent, so no parent-derived layout parameters apply.
     */
    public static RecyclerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
