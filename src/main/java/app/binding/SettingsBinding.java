/*
 * Binds a settings screen with a CoordinatorLayout root: an app bar, a title, two radio buttons, a
 * radio group, a button, a switch, a toolbar and a column of text labels separated by divider
 * views. inflate builds the tree from the settings layout. bind checks twenty-four required
 * children in a fixed order, returning a binding only when every one is found and otherwise
 * throwing with the name of the first missing ID. Twelve extra public fields are not looked up;
 * the constructor points them at labels and dividers already bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.quabelia.ticketing.R;

public final class SettingsBinding implements ViewBinding {

    private final CoordinatorLayout root;

    public final CoordinatorLayout container;

    public final AppBarLayout appBar;

    public final TextView title;

    public final View divider1;

    public final AppCompatRadioButton option1;

    public final TextView label1;

    public final View divider2;

    public final TextView label2;

    public final View divider3;

    public final AppCompatRadioButton option2;

    public final TextView label3;

    public final View divider4;

    public final RadioGroup optionGroup;

    public final Button actionButton;

    public final TextView label4;

    public final View divider5;

    public final TextView label5;

    public final View divider6;

    public final TextView label6;

    public final View divider7;

    public final View divider8;

    public final TextView label7;

    public final SwitchCompat toggle;

    public final Toolbar toolbar;

    public final TextView label8;

    /**
     * From here on the fields are aliases: each named button or divider is one of label1 to label6
     * or divider1 to divider6 under a second name.
     */
    public final TextView myAccountButton;

    public final View myAccountDivider;

    public final TextView myGroupButton;

    public final View myGroupDivider;

    public final TextView feedbackButton;

    public final View feedbackDivider;

    public final TextView faqButton;

    public final View faqDivider;

    public final TextView cguButton;

    public final View cguDivider;

    public final TextView myConsentsButton;

    public final View myConsentsDivider;

    private SettingsBinding(CoordinatorLayout root,
            CoordinatorLayout container,
            AppBarLayout appBar,
            TextView title,
            View divider1,
            AppCompatRadioButton option1,
            TextView label1,
            View divider2,
            TextView label2,
            View divider3,
            AppCompatRadioButton option2,
            TextView label3,
            View divider4,
            RadioGroup optionGroup,
            Button actionButton,
            TextView label4,
            View divider5,
            TextView label5,
            View divider6,
            TextView label6,
            View divider7,
            View divider8,
            TextView label7,
            SwitchCompat toggle,
            Toolbar toolbar,
            TextView label8) {
        this.root = root;
        this.container = container;
        this.appBar = appBar;
        this.title = title;
        this.divider1 = divider1;
        this.option1 = option1;
        this.label1 = label1;
        this.divider2 = divider2;
        this.label2 = label2;
        this.divider3 = divider3;
        this.option2 = option2;
        this.label3 = label3;
        this.divider4 = divider4;
        this.optionGroup = optionGroup;
        this.actionButton = actionButton;
        this.label4 = label4;
        this.divider5 = divider5;
        this.label5 = label5;
        this.divider6 = divider6;
        this.label6 = label6;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.label7 = label7;
        this.toggle = toggle;
        this.toolbar = toolbar;
        this.label8 = label8;
        // Pairs by index: labelN and dividerN for N from 1 to 6 each get a second name, for
        // example label4 becomes faqButton and divider4 becomes faqDivider. label7, label8,
        // divider7 and divider8 have no alias, so code using only the named fields never reaches
        // them.
        this.myAccountButton = label1;
        this.myAccountDivider = divider1;
        this.myGroupButton = label2;
        this.myGroupDivider = divider2;
        this.feedbackButton = label3;
        this.feedbackDivider = divider3;
        this.faqButton = label4;
        this.faqDivider = divider4;
        this.cguButton = label5;
        this.cguDivider = divider5;
        this.myConsentsButton = label6;
        this.myConsentsDivider = divider6;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static SettingsBinding bind(View rootView) {
        // container is the root itself cast to CoordinatorLayout; a different root type throws
        // ClassCastException before any child lookup.
        CoordinatorLayout container = (CoordinatorLayout) rootView;
        int id;
        id = R.id.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
        id = R.id.settingsTitle;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
        id = R.id.firstDivider;
        View divider1 = ViewBindings.findChildViewById(rootView, id);
        if (divider1 != null) {
        // option1 and option2 are looked up on their own, independent of optionGroup, which is
        // checked later in the chain.
        id = R.id.option1;
        AppCompatRadioButton option1 = ViewBindings.findChildViewById(rootView, id);
        if (option1 != null) {
        id = R.id.firstLabel;
        TextView label1 = ViewBindings.findChildViewById(rootView, id);
        if (label1 != null) {
        id = R.id.secondDivider;
        View divider2 = ViewBindings.findChildViewById(rootView, id);
        if (divider2 != null) {
        id = R.id.secondLabel;
        TextView label2 = ViewBindings.findChildViewById(rootView, id);
        if (label2 != null) {
        id = R.id.thirdDivider;
        View divider3 = ViewBindings.findChildViewById(rootView, id);
        if (divider3 != null) {
        id = R.id.option2;
        AppCompatRadioButton option2 = ViewBindings.findChildViewById(rootView, id);
        if (option2 != null) {
        id = R.id.thirdLabel;
        TextView label3 = ViewBindings.findChildViewById(rootView, id);
        if (label3 != null) {
        id = R.id.fourthDivider;
        View divider4 = ViewBindings.findChildViewById(rootView, id);
        if (divider4 != null) {
        id = R.id.optionGroup;
        RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
        if (optionGroup != null) {
        // The Button is found under R.id.settingsButton but stored as actionButton; renaming
        // either side must keep this pairing.
        id = R.id.settingsButton;
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
        id = R.id.fourthLabel;
        TextView label4 = ViewBindings.findChildViewById(rootView, id);
        if (label4 != null) {
        id = R.id.fifthDivider;
        View divider5 = ViewBindings.findChildViewById(rootView, id);
        if (divider5 != null) {
        id = R.id.fifthLabel;
        TextView label5 = ViewBindings.findChildViewById(rootView, id);
        if (label5 != null) {
        id = R.id.sixthDivider;
        View divider6 = ViewBindings.findChildViewById(rootView, id);
        if (divider6 != null) {
        id = R.id.sixthLabel;
        TextView label6 = ViewBindings.findChildViewById(rootView, id);
        if (label6 != null) {
        id = R.id.seventhDivider;
        View divider7 = ViewBindings.findChildViewById(rootView, id);
        if (divider7 != null) {
        // eighthDivider is looked up before seventhLabel; the order only matters for which ID a
        // failure reports, since a missing view stops the chain at the first absent one.
        id = R.id.eighthDivider;
        View divider8 = ViewBindings.findChildViewById(rootView, id);
        if (divider8 != null) {
        id = R.id.seventhLabel;
        TextView label7 = ViewBindings.findChildViewById(rootView, id);
        if (label7 != null) {
        id = R.id.toggle;
        SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
        if (toggle != null) {
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
        id = R.id.eighthLabel;
        TextView label8 = ViewBindings.findChildViewById(rootView, id);
        if (label8 != null) {
          // Argument order must match the constructor's parameter list exactly; many parameters
          // share a type, so a swap would still compile and bind the wrong view to a field.
          return new SettingsBinding((CoordinatorLayout) rootView, container, appBar, title, divider1, option1, label1, divider2, label2, divider3, option2, label3, divider4, optionGroup, actionButton, label4, divider5, label5, divider6, label6, divider7, divider8, label7, toggle, toolbar, label8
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
        }
        }
        }
        }
        }
        }
        }
        }
        }
        // Reached when any of the twenty-four checks fails. id keeps the last ID assigned, for
        // example R.id.toggle when every earlier view exists but the switch does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only provides layout parameters during inflation; the view is added with
        // addView only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SettingsBinding.bind(root);
    }

    /**
     * Inflates a detached tree with no parent, so no parent-derived layout parameters apply.
     */
    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
