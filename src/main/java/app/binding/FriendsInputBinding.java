/*
 * Inflates R.layout.friends_input2 or binds an existing tree of it, giving typed access to the
 * friends autocomplete field, its TextInputLayout and a hint TextView. inflate builds the tree
 * unattached, optionally adds it to parent, then hands it to bind. bind checks the three children
 * in order and throws a NullPointerException naming the first one it cannot find, so a returned
 * instance has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import fr.nordetec.dtticketing.utils.FriendsAutoCompleteTextView;

import fr.quabelia.ticketing.R;

/**
 * Binds R.layout.friends_input2. container is the root itself, not a child found by id.
 */
public final class FriendsInputBinding implements ViewBinding {
    @NonNull private final LinearLayout root;

    @NonNull public final FriendsAutoCompleteTextView friends;

    @NonNull public final LinearLayout container;

    @NonNull public final TextInputLayout inputLayout;

    @NonNull public final TextView hint;

    private FriendsInputBinding(@NonNull LinearLayout root,
            @NonNull FriendsAutoCompleteTextView friends, @NonNull LinearLayout container,
            @NonNull TextInputLayout inputLayout, @NonNull TextView hint) {
        this.root = root;
        this.friends = friends;
        this.container = container;
        this.inputLayout = inputLayout;
        this.hint = hint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FriendsInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false makes the call return the new layout root rather than parent, which
        // bind needs; the root is then attached separately when asked, and that path requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.friends_input2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FriendsInputBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be named below.
        int id;
        // Lookups run in the order friends, friends_input_layout, hint; findChildViewById casts to
        // the declared type, so a view with a matching id but another class fails with
        // ClassCastException at the assignment rather than reaching the missing-id message.
        missingId: {
            id = R.id.friends;
            FriendsAutoCompleteTextView friends = ViewBindings.findChildViewById(rootView, id);
            if (friends == null) {
                break missingId;
            }

            LinearLayout container = (LinearLayout) rootView;

            id = R.id.friends_input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.hint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            return new FriendsInputBinding((LinearLayout) rootView, friends, container, inputLayout,
                    hint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
