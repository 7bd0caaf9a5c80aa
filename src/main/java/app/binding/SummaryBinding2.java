/*
 * Holds the summary2 layout, a ConstraintLayout root with a Guideline and two text views. inflate
 * builds the tree and calls bind. bind finds the three children in order and throws a
 * NullPointerException that names the first one missing. The root is cast only after all three are
 * found, so a missing child is reported before a wrong root type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.quabelia.ticketing.R;

public final class SummaryBinding2 implements ViewBinding {
    /**
     * A Guideline only positions constraints. It is held here like any other child found by id.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    private final ConstraintLayout rootView;

    private SummaryBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView
    ) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SummaryBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that the layout root comes back for bind. A true attachToParent
        // needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.summary2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SummaryBinding2 bind(@NonNull View root) {
        int id;
        missing_id: {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(root, id);
            if (guideline == null) break missing_id;

            // The ids differ from the field names: titleView is R.id.summaryTitle and subtitleView
            // is R.id.summarySubtitle.
            id = R.id.summaryTitle;
            TextView titleView = ViewBindings.findChildViewById(root, id);
            if (titleView == null) break missing_id;

            id = R.id.summarySubtitle;
            TextView subtitleView = ViewBindings.findChildViewById(root, id);
            if (subtitleView == null) break missing_id;

            return new SummaryBinding2(
                    (ConstraintLayout) root, guideline, titleView, subtitleView
            );
        }
        final @NonNull String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
