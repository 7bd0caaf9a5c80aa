/*
 * Binds a layout with a ConstraintLayout root and three text views found by top, middle and bottom
 * IDs. There is no inflate method, so callers must supply an existing view tree to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.quabelia.ticketing.R;

public final class ThreeTextBinding implements ViewBinding {

    private final ConstraintLayout root;

    public final TextView label1;

    public final TextView label2;

    public final TextView label3;

    private ThreeTextBinding(ConstraintLayout root,
            TextView label1,
            TextView label2,
            TextView label3) {
        this.root = root;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups run top, middle, bottom. If middleText is missing, id still holds R.id.middleText,
     * and getResourceName turns it into the resource name shown in the NullPointerException
     * message.
     */
    public static ThreeTextBinding bind(View rootView) {
        int id;
        id = R.id.topText;
        TextView label1 = ViewBindings.findChildViewById(rootView, id);
        if (label1 != null) {
        id = R.id.middleText;
        TextView label2 = ViewBindings.findChildViewById(rootView, id);
        if (label2 != null) {
        id = R.id.bottomText;
        TextView label3 = ViewBindings.findChildViewById(rootView, id);
        if (label3 != null) {
          return new ThreeTextBinding((ConstraintLayout) rootView, label1, label2, label3
          );
        }
        }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
