package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.binding.TextViewBinding;
import fr.quabelia.ticketing.R;
import u0.a_2;
import z8.k_2;

/**
 * Generic error dialog with fixed strings and no arguments, so every instance shows the same text.
 * Only the confirm button is visible, and it calls P1.
 */
public final class ErrorDialogFragment extends BaseDialogFragment {
    public static final ErrorFactory Companion = new ErrorFactory(null);
    private TextViewBinding binding;

    @Override
    public a_2 createContentBinding(ViewGroup contentLayout) {
        k_2.f(contentLayout, "contentLayout");
        TextViewBinding inflate = TextViewBinding.inflate(LayoutInflater.from(requireContext()), contentLayout, false);
        k_2.e(inflate, "inflate(LayoutInflater.f\u2026)), contentLayout, false)");
        this.binding = inflate;
        if (inflate == null) {
            k_2.t("binding");
            inflate = null;
        }
        return inflate;
    }

    @Override
    public int getTitleRes() {
        return R.string.error_dialog_title;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        k_2.f(view, "view");
        super.onViewCreated(view, bundle);
        getValidateButton().setText(R.string.error_dialog_validate);
        getCancelButton().setVisibility(View.GONE);
        getMessageView().setText(getString(R.string.error_dialog_message));
    }

    @Override
    public void onConfirm() {
        P1();
    }

    private final TextView getMessageView() {
        TextViewBinding textViewBinding = this.binding;
        if (textViewBinding == null) {
            k_2.t("binding");
            textViewBinding = null;
        }
        TextView textView = textViewBinding.textView;
        k_2.e(textView, "binding.message");
        return textView;
    }

    public static final class ErrorFactory {
        private ErrorFactory() {
        }

        public ErrorFactory(z8.g_2 marker) {
            this();
        }

        public final void show(FragmentManager fragmentManager) {
            k_2.f(fragmentManager, "fragmentManager");
            // No arguments are set. The text comes from resources alone. As with the other
            // factories, the dialog is not shown when fragmentManager.O0() is true.
            new ErrorDialogFragment().b2(fragmentManager, "ErrorDialogFragment");
        }
    }
}
