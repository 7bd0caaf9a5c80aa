/*
 * Inflates or binds the login form layout, whose root is a ConstraintLayout, and exposes twelve
 * looked-up child views as typed fields. The no-parent inflate forwards to the three-argument
 * form, which inflates unattached, optionally adds the root to parent and calls bind. bind checks
 * every child in a fixed order and throws a NullPointerException naming the first missing id. On
 * success, the private constructor stores each view and fills four further fields as second names
 * for views it already holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import fr.quabelia.ticketing.R;

public final class LoginFormBinding implements ViewBinding {
    @NonNull private final ConstraintLayout root;

    @NonNull public final ImageView icon;

    @NonNull public final LinearLayout container;

    @NonNull public final AppCompatEditText input;

    @NonNull public final TextInputLayout inputLayout;

    @NonNull public final TextView label;

    @NonNull public final Button submitButton;

    @NonNull public final TextView subtitle;

    @NonNull public final TextView title;

    @NonNull public final ImageView logo;

    @NonNull public final AppCompatEditText secondInput;

    @NonNull public final TextInputLayout secondInputLayout;

    @NonNull public final ProgressBar progressBar;

    /**
     * Same LinearLayout as container, found under R.id.container.
     */
    @NonNull public final LinearLayout contentLayout;

    /**
     * Same Button as submitButton, found under R.id.submit_button.
     */
    @NonNull public final Button loginButton;

    /**
     * Same TextInputLayout as inputLayout, found under R.id.input_layout.
     */
    @NonNull public final TextInputLayout emailLayout;

    /**
     * Same TextInputLayout as secondInputLayout, found under R.id.second_input_layout.
     */
    @NonNull public final TextInputLayout passwordLayout;

    private LoginFormBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
            @NonNull LinearLayout container, @NonNull AppCompatEditText input,
            @NonNull TextInputLayout inputLayout, @NonNull TextView label,
            @NonNull Button submitButton, @NonNull TextView subtitle, @NonNull TextView title,
            @NonNull ImageView logo, @NonNull AppCompatEditText secondInput,
            @NonNull TextInputLayout secondInputLayout, @NonNull ProgressBar progressBar) {
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.input = input;
        this.inputLayout = inputLayout;
        this.label = label;
        this.submitButton = submitButton;
        this.subtitle = subtitle;
        this.title = title;
        this.logo = logo;
        this.secondInput = secondInput;
        this.secondInputLayout = secondInputLayout;
        this.progressBar = progressBar;
        // These four alias assignments reuse constructor arguments, so each alias always points at
        // the same view as its original.
        this.contentLayout = container;
        this.loginButton = submitButton;
        this.emailLayout = inputLayout;
        this.passwordLayout = secondInputLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the new ConstraintLayout rather than parent, which
        // bind needs as its root; attachToParent true then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.login_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFormBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be named below.
        int id;
        // Twelve lookups run in declaration order, icon first and progress_bar last, so a tree
        // lacking only the progress bar passes eleven lookups before failing with a message that
        // names progress_bar.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.input;
            AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.input_layout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.second_input;
            AppCompatEditText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = R.id.second_input_layout;
            TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondInputLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups succeed, so a missing child is
            // reported before a root of the wrong type would raise ClassCastException.
            return new LoginFormBinding((ConstraintLayout) rootView, icon, container, input,
                    inputLayout, label, submitButton, subtitle, title, logo, secondInput,
                    secondInputLayout, progressBar);
        }
        // getResourceName returns the full package:type/entry form, so when the progress bar is
        // absent the message is the fixed prefix followed by a name ending in id/progress_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
