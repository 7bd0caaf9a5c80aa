/*
 * Binds a layout whose root is a LinearLayout with title and subtitle text views. inflate creates
 * the view from the linear_text layout and passes it to bind, which casts the root, resolves both
 * text views and throws if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.quabelia.ticketing.R;

public final class LinearTextBinding implements ViewBinding {

    private final LinearLayout root;

    public final LinearLayout container;

    public final TextView title;

    public final TextView subtitle;

    private LinearTextBinding(LinearLayout root,
            LinearLayout container,
            TextView title,
            TextView subtitle) {
        this.root = root;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LinearTextBinding bind(View rootView) {
        // container is the root itself, cast here, so container and getRoot() return the same
        // LinearLayout; a root of another type fails with ClassCastException before any lookup.
        LinearLayout container = (LinearLayout) rootView;
        int id;
        id = R.id.linearTitle;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
        id = R.id.linearSubtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle != null) {
          return new LinearTextBinding((LinearLayout) rootView, container, title, subtitle
          );
        }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LinearTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout parameters while the attach
        // decision stays with attachToParent; when that flag is true, parent must not be null.
        View root = inflater.inflate(R.layout.linear_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return LinearTextBinding.bind(root);
    }
}
