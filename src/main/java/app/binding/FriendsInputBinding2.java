package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import fr.nordetec.dtticketing.utils.FriendsAutoCompleteTextView;

import fr.quabelia.ticketing.R;

/**
 * ViewBinding for the friends input layout. This class provides direct access to the Views of the
 * layout with assigned IDs, and a reference to the root view through 'getRoot()'.
 */
@SuppressWarnings("unused")
public final class FriendsInputBinding2 implements ViewBinding {
    /**
     * rootView and containerLayout are the same LinearLayout, and the constructor receives it
     * twice.
     */
    private final LinearLayout rootView;

    /**
     * This View is of the class android.widget.LinearLayout (the root view itself)
     */
    public final LinearLayout containerLayout;

    /**
     * This View is of the class com.google.android.material.textfield.TextInputLayout
     */
    public final TextInputLayout friendsInputLayout;

    /**
     * This View is of the class FriendsAutoCompleteTextView
     */
    public final FriendsAutoCompleteTextView friendsInput;

    /**
     * This View is of the class androidx.appcompat.widget.AppCompatEditText
     */
    public final AppCompatEditText textInput;

    /**
     * This View is of the class com.google.android.material.textfield.TextInputLayout
     */
    public final TextInputLayout textInputLayout;

    /**
     * The parameter order differs from the field order: friendsInput comes before
     * friendsInputLayout, and containerLayout is fourth. Both TextInputLayout parameters share a
     * type, so swapping them in a call still compiles.
     */
    private FriendsInputBinding2(final LinearLayout rootView,
                                @NonNull final FriendsAutoCompleteTextView friendsInput,
                                @NonNull final TextInputLayout friendsInputLayout,
                                @NonNull final LinearLayout containerLayout, @NonNull final AppCompatEditText textInput,
                                @NonNull final TextInputLayout textInputLayout) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
        this.friendsInputLayout = friendsInputLayout;
        this.friendsInput = friendsInput;
        this.textInput = textInput;
        this.textInputLayout = textInputLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the friends input layout.
     *
     * @param inflater       The LayoutInflater instance.
     * @param parent         The parent view; used for the layout params and, if requested, as the view to attach to.
     * @param attachToParent Whether to add the inflated view to the given parent view.
     * @throws NullPointerException if any of the required views are missing from the inflated view.
     * @return Inflated view.
     */
    @NonNull
    public static FriendsInputBinding2 inflate(@NonNull final LayoutInflater inflater,
                                              final ViewGroup parent, final boolean attachToParent) {
        // Inflation never attaches, so parent only supplies layout params. When attachToParent is
        // true, parent must be non-null or addView throws NullPointerException.
        final View root = inflater.inflate(R.layout.friends_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided view to the ViewBinding class.
     *
     * @param view The view to be bound.
     * @throws NullPointerException if any of the required views are missing from the provided view.
     * @return {@link FriendsInputBinding2} instance wrapping the provided view.
     */
    @NonNull
    public static FriendsInputBinding2 bind(@NonNull final View view) {

        int id;
        // id tracks the lookup in progress. A break leaves it naming the first view that was not
        // found, and the throw below reports that view.
        missingId: {
            id = R.id.friends_input;
            final FriendsAutoCompleteTextView friendsInput = ViewBindings.findChildViewById(view, id);
            if (friendsInput == null)
                break missingId;

            id = R.id.friends_input_layout;
            final TextInputLayout friendsInputLayout = ViewBindings.findChildViewById(view, id);
            if (friendsInputLayout == null)
                break missingId;

            // The root cast comes after the first two lookups. A missing friends_input or
            // friends_input_layout is therefore reported before a wrong root type surfaces as
            // ClassCastException.
            final LinearLayout containerLayout = (LinearLayout) view;

            id = R.id.text_input;
            final AppCompatEditText textInput = ViewBindings.findChildViewById(view, id);
            if (textInput == null)
                break missingId;

            id = R.id.text_input_layout;
            final TextInputLayout textInputLayout = ViewBindings.findChildViewById(view, id);
            if (textInputLayout == null)
                break missingId;

            // containerLayout is passed both as the root and as the containerLayout field.
            return new FriendsInputBinding2(containerLayout, friendsInput, friendsInputLayout,
                            containerLayout, textInput, textInputLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
