package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import fr.quabelia.ticketing.R;

/**
 * A view binding for a layout whose root is a `TextView`.
 * The root view is also exposed as 'textView'.
 */
@SuppressWarnings("unused")
public final class TextViewBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView textView;
    public final TextView message;

    private TextViewBinding(final TextView rootView) {
        this.rootView = rootView;
        this.textView = rootView;
        this.message = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * Inflates the text view layout.
     *
     * @param inflater The LayoutInflater instance.
     * @param parent The parent view; used for the layout params and, if requested, as the view to attach to.
     * @param attachToParent Whether to add the inflated view to the given parent view.
     * @return Inflated view.
     */
    @NonNull
    public static TextViewBinding inflate(@NonNull final LayoutInflater inflater,
                                          final ViewGroup parent, final boolean attachToParent) {
        // Inflated without attaching, so parent, if given, only supplies layout params. With
        // attachToParent true, parent must be non-null.
        final View root = inflater.inflate(R.layout.text_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextViewBinding bind(@NonNull final View view) {
        // Null fails with the message "rootView". A root that is not a TextView fails the cast
        // with ClassCastException.
        if (view == null)
            throw new NullPointerException("rootView");

        return new TextViewBinding((TextView) view);
    }
}
