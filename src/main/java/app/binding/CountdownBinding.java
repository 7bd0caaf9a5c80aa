/*
 * Binds a countdown section: a LinearLayout root holding a title, a CountdownView, dividers, a
 * frame, an included row, an icon, text rows, a constraint section, and a horizontal scroll with a
 * radio group and a linear section. There is no inflate method, so bind takes an already inflated
 * tree, checks fifteen required children in a fixed order and throws naming the first one missing.
 * The included row is wrapped through IncludedRowBinding.bind. Four public fields are second names
 * for views already held under other fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.nordetec.dtticketing.views.CountdownView;

import fr.quabelia.ticketing.R;

public final class CountdownBinding implements ViewBinding {

    private final LinearLayout root;

    public final TextView title;

    public final CountdownView countdown;

    public final View divider;

    public final FrameLayout frame;

    public final IncludedRowBinding header;

    public final ImageView icon;

    public final LinearLayout rowLayout;

    public final TextView textA;

    public final TextView textB;

    public final ConstraintLayout constraintSection;

    public final TextView textC;

    public final HorizontalScrollView scroll;

    public final RadioGroup radioGroup;

    public final LinearLayout linearSection;

    public final View divider2;

    /**
     * Set to the same IncludedRowBinding as header; the four fields from here down are aliases
     * assigned in the constructor, not extra lookups.
     */
    public final IncludedRowBinding itemMatchHeader;

    public final ConstraintLayout nextMatchHeader;

    public final ImageView ivNextMatchBackground;

    public final View vSeparator;

    private CountdownBinding(LinearLayout root,
            TextView title,
            CountdownView countdown,
            View divider,
            FrameLayout frame,
            IncludedRowBinding header,
            ImageView icon,
            LinearLayout rowLayout,
            TextView textA,
            TextView textB,
            ConstraintLayout constraintSection,
            TextView textC,
            HorizontalScrollView scroll,
            RadioGroup radioGroup,
            LinearLayout linearSection,
            View divider2) {
        this.root = root;
        this.title = title;
        this.countdown = countdown;
        this.divider = divider;
        this.frame = frame;
        this.header = header;
        this.icon = icon;
        this.rowLayout = rowLayout;
        this.textA = textA;
        this.textB = textB;
        this.constraintSection = constraintSection;
        this.textC = textC;
        this.scroll = scroll;
        this.radioGroup = radioGroup;
        this.linearSection = linearSection;
        this.divider2 = divider2;
        // Aliases: itemMatchHeader shares header, nextMatchHeader shares constraintSection,
        // ivNextMatchBackground shares icon and vSeparator shares divider2, so a change made
        // through either name affects the same view.
        this.itemMatchHeader = header;
        this.nextMatchHeader = constraintSection;
        this.ivNextMatchBackground = icon;
        this.vSeparator = divider2;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Each lookup runs only if the one before succeeded, and id is overwritten just before each
     * one, so on failure it names the view that was not found. For example, with title, countdown
     * and divider present but frame absent, the message names R.id.frame.
     */
    public static CountdownBinding bind(View rootView) {
        int id;
        id = R.id.countdownTitle;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
        id = R.id.countdown;
        CountdownView countdown = ViewBindings.findChildViewById(rootView, id);
        if (countdown != null) {
        id = R.id.countdownDivider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
        id = R.id.frame;
        FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
        if (frame != null) {
        id = R.id.rowHeader;
        // Found as a plain View; only when it exists is it passed to IncludedRowBinding.bind,
        // which produces the nested binding stored in header.
        View _header = ViewBindings.findChildViewById(rootView, id);
        if (_header != null) {
            IncludedRowBinding header = IncludedRowBinding.bind(_header);
        id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
        id = R.id.rowLayout;
        LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
        if (rowLayout != null) {
        id = R.id.rowText;
        TextView textA = ViewBindings.findChildViewById(rootView, id);
        if (textA != null) {
        id = R.id.rowSecondaryText;
        TextView textB = ViewBindings.findChildViewById(rootView, id);
        if (textB != null) {
        id = R.id.constraintSection;
        ConstraintLayout constraintSection = ViewBindings.findChildViewById(rootView, id);
        if (constraintSection != null) {
        id = R.id.sectionText;
        TextView textC = ViewBindings.findChildViewById(rootView, id);
        if (textC != null) {
        id = R.id.scroll;
        HorizontalScrollView scroll = ViewBindings.findChildViewById(rootView, id);
        if (scroll != null) {
        id = R.id.radioGroup;
        RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
        if (radioGroup != null) {
        id = R.id.linearSection;
        LinearLayout linearSection = ViewBindings.findChildViewById(rootView, id);
        if (linearSection != null) {
        id = R.id.bottomDivider;
        View divider2 = ViewBindings.findChildViewById(rootView, id);
        if (divider2 != null) {
          // The cast assumes the root is a LinearLayout; any other root type throws
          // ClassCastException, even after all lookups have succeeded.
          return new CountdownBinding((LinearLayout) rootView, title, countdown, divider, frame, header, icon, rowLayout, textA, textB, constraintSection, textC, scroll, radioGroup, linearSection, divider2
          );
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        // getResourceName turns the failing int ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
