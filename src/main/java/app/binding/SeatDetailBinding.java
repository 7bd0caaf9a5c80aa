/*
 * Inflates or binds the seat detail layout, whose LinearLayout root contains three
 * BiColorTextViews, two labels, a SeatView, and a ConstraintLayout details block with its own
 * title and value. inflate builds the tree unattached, optionally adds it to parent and passes it
 * to bind. bind performs nine lookups in order and throws a NullPointerException naming the first
 * missing id. The root is kept both as the private root and as the public seatRow field, and
 * cancelResell and tvBeneficiaryBankInfo point at views already bound under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.nordetec.dtticketing.views.BiColorTextView;
import fr.nordetec.dtticketing.views.SeatView;

import fr.quabelia.ticketing.R;

public final class SeatDetailBinding implements ViewBinding {
    @NonNull private final LinearLayout root;

    @NonNull public final BiColorTextView primary;

    /**
     * Filled from the view with id R.id.cancel_resell.
     */
    @NonNull public final TextView startLabel;

    /**
     * Filled from the view with id R.id.sells_info.
     */
    @NonNull public final TextView endLabel;

    @NonNull public final BiColorTextView secondary;

    @NonNull public final BiColorTextView tertiary;

    @NonNull public final SeatView seat;

    /**
     * The root LinearLayout itself, the same view getRoot returns.
     */
    @NonNull public final LinearLayout seatRow;

    @NonNull public final ConstraintLayout details;

    @NonNull public final TextView detailTitle;

    @NonNull public final TextView detailValue;

    /**
     * Same TextView as startLabel; both come from the R.id.cancel_resell lookup.
     */
    @NonNull public final TextView cancelResell;

    /**
     * Same TextView as detailValue, found under R.id.detail_value.
     */
    @NonNull public final TextView tvBeneficiaryBankInfo;

    private SeatDetailBinding(@NonNull LinearLayout root, @NonNull BiColorTextView primary,
            @NonNull TextView startLabel, @NonNull TextView endLabel,
            @NonNull BiColorTextView secondary, @NonNull BiColorTextView tertiary,
            @NonNull SeatView seat, @NonNull LinearLayout seatRow,
            @NonNull ConstraintLayout details, @NonNull TextView detailTitle,
            @NonNull TextView detailValue) {
        this.root = root;
        this.primary = primary;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.seat = seat;
        this.seatRow = seatRow;
        this.details = details;
        this.detailTitle = detailTitle;
        this.detailValue = detailValue;
        // This assignment and the next reuse constructor arguments, so the alias fields always
        // match their originals.
        this.cancelResell = startLabel;
        this.tvBeneficiaryBankInfo = detailValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SeatDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false makes inflate return the new root rather than parent; attachToParent true
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.seat_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeatDetailBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be named below.
        int id;
        // Lookup order decides which id is reported: with R.id.sells_info and R.id.seat both
        // absent, the break happens at sells_info and the message names it.
        missingId: {
            id = R.id.primary;
            BiColorTextView primary = ViewBindings.findChildViewById(rootView, id);
            if (primary == null) {
                break missingId;
            }

            id = R.id.cancel_resell;
            TextView startLabel = ViewBindings.findChildViewById(rootView, id);
            if (startLabel == null) {
                break missingId;
            }

            id = R.id.sells_info;
            TextView endLabel = ViewBindings.findChildViewById(rootView, id);
            if (endLabel == null) {
                break missingId;
            }

            id = R.id.secondary;
            BiColorTextView secondary = ViewBindings.findChildViewById(rootView, id);
            if (secondary == null) {
                break missingId;
            }

            id = R.id.tertiary;
            BiColorTextView tertiary = ViewBindings.findChildViewById(rootView, id);
            if (tertiary == null) {
                break missingId;
            }

            id = R.id.seat;
            SeatView seat = ViewBindings.findChildViewById(rootView, id);
            if (seat == null) {
                break missingId;
            }

            // seatRow is the cast root, since findChildViewById searches only below rootView; a
            // non-LinearLayout root fails here with ClassCastException, but only after the six
            // lookups above have succeeded.
            LinearLayout seatRow = (LinearLayout) rootView;

            id = R.id.details;
            ConstraintLayout details = ViewBindings.findChildViewById(rootView, id);
            if (details == null) {
                break missingId;
            }

            id = R.id.detail_title;
            TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
            if (detailTitle == null) {
                break missingId;
            }

            id = R.id.detail_value;
            TextView detailValue = ViewBindings.findChildViewById(rootView, id);
            if (detailValue == null) {
                break missingId;
            }

            return new SeatDetailBinding((LinearLayout) rootView, primary, startLabel, endLabel,
                    secondary, tertiary, seat, seatRow, details, detailTitle, detailValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
