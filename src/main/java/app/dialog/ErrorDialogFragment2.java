/*
 * Shows an error message in a dialog with one button and an optional title, and can close the host
 * activity when the dialog goes away. Companion.show puts the message, title resource and finish
 * flag into the fragment arguments. onViewCreated, getTitleRes and onDismiss read them back from
 * there rather than from fields, so the values survive the fragment being recreated. The content
 * view is inflated in createContentBinding and kept in binding, which getMessageView needs to have
 * been set first.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import app.binding.TextViewBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import fr.quabelia.ticketing.R;

/**
 * Dialog for error notifications.
 */
public final class ErrorDialogFragment2 extends BaseDialogFragment {

    /**
     * Single instance through which the static show methods and other callers reach the factory
     * methods.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Set only by createContentBinding; getMessageView throws while it is still null.
     */
    private TextViewBinding binding;

    // Static form of Companion.show for Kotlin callers, with the default title.
    public static void show(FragmentManager fragmentManager, String message, boolean finishOnDismiss) {
        Companion.show(fragmentManager, message, finishOnDismiss, R.string.errorDialogTitle);
    }

    // Static form of Companion.show for Kotlin callers that give the title.
    public static void showWithButton(FragmentManager fragmentManager, String message, boolean finishOnDismiss, int title) {
        Companion.show(fragmentManager, message, finishOnDismiss, title);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getValidateButton().setText(R.string.errorDialogButton);
        // With the cancel button hidden, the validate button, which only dismisses, is the one
        // action shown.
        getCancelButton().setVisibility(View.GONE);
        TextView messageView = getMessageView();
        Bundle bundle2 = getArguments();
        // The message view gets null text when the fragment has no arguments.
        messageView.setText(bundle2 != null ? bundle2.getString("MESSAGE") : null);
    }

    @Override
    public ViewBinding createContentBinding(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "contentLayout");
        TextViewBinding inflate = TextViewBinding.inflate(LayoutInflater.from(requireContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026)), contentLayout, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        return inflate;
    }

    @Override
    public int getTitleRes() {
        Bundle bundle = getArguments();
        // Falls back to errorDialogTitle both when there are no arguments and when the TITLE key
        // is missing.
        return bundle != null ? bundle.getInt("TITLE", R.string.errorDialogTitle) : R.string.errorDialogTitle;
    }

    private final TextView getMessageView() {
        TextViewBinding textViewBinding = this.binding;
        if (textViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textViewBinding = null;
        }
        TextView message = textViewBinding.message;
        Intrinsics.checkNotNullExpressionValue(message, "binding.message");
        return message;
    }

    @Override
    public void onConfirm() {
        // Dismissing leads to onDismiss, which decides whether the host activity also finishes.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        Bundle bundle = getArguments();
        // Bundle.getBoolean returns false for a missing key, so the activity finishes only when
        // show was called with finishOnDismiss true.
        if (Intrinsics.areEqual(bundle != null ? Boolean.valueOf(bundle.getBoolean("FINISH_ON_DISMISS")) : null, Boolean.TRUE)) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Calls {@link #show} with default values for the arguments flagged in {@code mask}.
         */
        public static void show$default(Companion companion, FragmentManager fragmentManager, String message, boolean finishOnDismiss, int title, int mask, Object unused) {
            // Bit 4 stands for finishOnDismiss and bit 8 for title, and a set bit replaces that
            // argument with its default. For example, mask 12 shows the message with
            // finishOnDismiss false and the errorDialogTitle title, whatever values were passed
            // in.
            companion.show(fragmentManager, message, (mask & 4) != 0 ? false : finishOnDismiss, (mask & 8) != 0 ? R.string.errorDialogTitle : title);
        }

        public final void show(FragmentManager fragmentManager, String message, boolean finishOnDismiss, int title) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(message, "message");
            ErrorDialogFragment2 errorDialogFragment2 = new ErrorDialogFragment2();
            Bundle bundle = new Bundle();
            bundle.putString("MESSAGE", message);
            bundle.putInt("TITLE", title);
            bundle.putBoolean("FINISH_ON_DISMISS", finishOnDismiss);
            errorDialogFragment2.setArguments(bundle);
            // The tag names this dialog inside the fragment manager it is added to.
            errorDialogFragment2.show(fragmentManager, "ErrorDialogFragment");
        }
    }
}
