/*
 * Inflates or binds the price layout: a LinearLayout root holding a title, a frame, an image, a
 * PriceEditText entry field, and text views for currency, amount, note and total. inflate builds
 * the tree unattached, optionally adds it to parent and calls bind. bind looks up eight children
 * in order and throws a NullPointerException naming the first one it cannot find. The root is
 * stored as both the private root and the public content field, and the image is exposed a second
 * time as ivOptionIcon.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.nordetec.dtticketing.views.PriceEditText;

import fr.quabelia.ticketing.R;

public final class PriceBinding implements ViewBinding {
    @NonNull private final LinearLayout root;

    @NonNull public final TextView titleText;

    @NonNull public final FrameLayout frame;

    @NonNull public final LinearLayout content;

    @NonNull public final ImageView image;

    @NonNull public final PriceEditText priceInput;

    @NonNull public final TextView currency;

    /**
     * Filled from the view with id R.id.price_info, not from an id that matches the field name.
     */
    @NonNull public final TextView amount;

    @NonNull public final TextView note;

    @NonNull public final TextView total;

    /**
     * Same ImageView as image, found under R.id.image; it is set in the constructor rather than
     * looked up.
     */
    @NonNull public final ImageView ivOptionIcon;

    private PriceBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
            @NonNull FrameLayout frame, @NonNull LinearLayout content, @NonNull ImageView image,
            @NonNull PriceEditText priceInput, @NonNull TextView currency, @NonNull TextView amount,
            @NonNull TextView note, @NonNull TextView total) {
        this.root = root;
        this.titleText = titleText;
        this.frame = frame;
        this.content = content;
        this.image = image;
        this.priceInput = priceInput;
        this.currency = currency;
        this.amount = amount;
        this.note = note;
        this.total = total;
        this.ivOptionIcon = image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PriceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the call return the new layout root, not parent;
        // attaching afterwards when attachToParent is true needs a non-null parent.
        View root = inflater.inflate(R.layout.price, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PriceBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be named below.
        int id;
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            // content is not searched for by id: findChildViewById only looks below rootView, so
            // the root-level LinearLayout is taken by casting. A root of another type fails here
            // with ClassCastException, after the title and frame lookups have passed.
            LinearLayout content = (LinearLayout) rootView;

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.price_input;
            PriceEditText priceInput = ViewBindings.findChildViewById(rootView, id);
            if (priceInput == null) {
                break missingId;
            }

            id = R.id.currency;
            TextView currency = ViewBindings.findChildViewById(rootView, id);
            if (currency == null) {
                break missingId;
            }

            id = R.id.price_info;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.note;
            TextView note = ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            return new PriceBinding((LinearLayout) rootView, titleText, frame, content, image,
                    priceInput, currency, amount, note, total);
        }
        // Reached only through a break, with id set to the failing lookup; for example, a tree
        // without R.id.note reports note even if R.id.total is also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
