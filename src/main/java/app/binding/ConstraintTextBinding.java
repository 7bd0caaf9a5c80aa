/*
 * Binds a layout whose root is a ConstraintLayout holding a nested container and two text views,
 * giving callers typed references instead of repeated lookups. inflate builds the view tree from
 * the constraint_text layout and hands it to bind, which resolves each required child and either
 * returns a fully populated binding or throws, so a binding is never built with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.quabelia.ticketing.R;

public final class ConstraintTextBinding implements ViewBinding {

    private final ConstraintLayout root;

    public final ConstraintLayout container;

    public final TextView title;

    public final TextView subtitle;

    private ConstraintTextBinding(ConstraintLayout root,
            ConstraintLayout container,
            TextView title,
            TextView subtitle) {
        this.root = root;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Looks up children in a fixed order, and id always holds the last ID tried, so when a lookup
     * returns null the fall-through names exactly that view. rootView must itself be a
     * ConstraintLayout, or the cast at construction throws ClassCastException.
     */
    public static ConstraintTextBinding bind(View rootView) {
        int id;
        id = R.id.textContainer;
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
        id = R.id.containerTitle;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
        id = R.id.containerSubtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle != null) {
          return new ConstraintTextBinding((ConstraintLayout) rootView, container, title, subtitle
          );
        }
        }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ConstraintTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout parameters while the attach
        // decision stays with attachToParent; when that flag is true, parent must not be null.
        View root = inflater.inflate(R.layout.constraint_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ConstraintTextBinding.bind(root);
    }
}
