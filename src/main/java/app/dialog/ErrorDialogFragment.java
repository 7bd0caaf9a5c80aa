/*
 * Shows a fixed error message from string resources, with the title, one confirm button that
 * dismisses the dialog, and no arguments. Like the other dialogs, it gets its message view from
 * createContentBinding before onViewCreated sets the texts.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.binding.TextViewBinding;
import fr.quabelia.ticketing.R;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorDialogFragment extends BaseDialogFragment {
    public static final ErrorFactory Companion = new ErrorFactory(null);
    private TextViewBinding binding;

    @Override
    public ViewBinding createContentBinding(ViewGroup contentLayout) {
        Intrinsics.checkNotNullParameter(contentLayout, "contentLayout");
        TextViewBinding inflate = TextViewBinding.inflate(LayoutInflater.from(requireContext()), contentLayout, false);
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
        return R.string.error_dialog_title;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getValidateButton().setText(R.string.error_dialog_validate);
        // The cancel button is hidden, so confirm is the only way out through the buttons.
        getCancelButton().setVisibility(View.GONE);
        getMessageView().setText(getString(R.string.error_dialog_message));
    }

    @Override
    public void onConfirm() {
        dismiss();
    }

    /**
     * Throws UninitializedPropertyAccessException if called before createContentBinding has stored
     * the binding.
     */
    private final TextView getMessageView() {
        TextViewBinding textViewBinding = this.binding;
        if (textViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textViewBinding = null;
        }
        TextView textView = textViewBinding.message;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.message");
        return textView;
    }

    public static final class ErrorFactory {
        private ErrorFactory() {
        }

        public ErrorFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * No arguments are needed; the show call still goes through BaseDialogFragment.show, which
         * skips it once the manager's state is saved.
         */
        public final void show(FragmentManager fragmentManager) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            new ErrorDialogFragment().show(fragmentManager, "ErrorDialogFragment");
        }
    }
}
