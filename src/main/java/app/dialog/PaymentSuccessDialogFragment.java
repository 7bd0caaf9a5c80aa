/*
 * Shows a fixed payment-success message in a dialog whose only button closes it. Companion.show
 * attaches an empty argument bundle and shows the fragment. onViewCreated then sets the button
 * text, hides the cancel button and fills the message view, which comes from the binding that
 * createContentBinding inflates and stores. Nothing is read from the arguments, so the title and
 * texts come only from string resources.
 */
package app.dialog;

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
 * Dialog to notify a payment has been accomplished.
 */
public final class PaymentSuccessDialogFragment extends BaseDialogFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Written by createContentBinding; getMessageView throws while it is still null.
     */
    private TextViewBinding binding;

    // Static form of Companion.show for Kotlin callers.
    public static void show(FragmentManager fragmentManager) {
        Companion.show(fragmentManager);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getValidateButton().setText(R.string.paymentSuccessButton);
        getCancelButton().setVisibility(View.GONE);
        // getMessageView needs binding to be set, so this step requires createContentBinding to
        // have run before onViewCreated.
        getMessageView().setText(R.string.paymentSuccessMessage);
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
    public int getTitleRes() {
        // The title is constant and does not depend on any argument.
        return R.string.paymentSuccessTitle;
    }

    @Override
    public void onConfirm() {
        // Confirming only closes the dialog; no further action follows.
        dismiss();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void show(FragmentManager fragmentManager) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            PaymentSuccessDialogFragment paymentSuccessDialogFragment = new PaymentSuccessDialogFragment();
            // The bundle stays empty because every text shown comes from resources.
            paymentSuccessDialogFragment.setArguments(new Bundle());
            paymentSuccessDialogFragment.show(fragmentManager, "PaymentSuccessDialogFragment");
        }
    }
}
