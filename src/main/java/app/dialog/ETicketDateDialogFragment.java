/*
 * Shows a one-button message built from the START_DEMAT_DATE argument, an epoch-millisecond value
 * set by ETicketDateFactory.show. The value is read once through startDematDateLazy. onViewCreated
 * then picks one of three cases: the message is left as the layout has it when there are no
 * arguments, set to a fixed no-date text when the value is 0, or formatted with the date and time
 * otherwise. The cancel button is hidden and confirm only dismisses.
 */
package app.dialog;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.binding.TextViewBinding;
import fr.quabelia.ticketing.R;
import androidx.viewbinding.ViewBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class ETicketDateDialogFragment extends BaseDialogFragment {
    public static final ETicketDateFactory Companion = new ETicketDateFactory(null);
    private TextViewBinding binding;

    // Static form of Companion.show for Kotlin callers.
    public static void show(FragmentManager fragmentManager, long startDematDate) {
        Companion.show(fragmentManager, startDematDate);
    }
    /**
     * Created in the constructor; the arguments are read on the first getStartDematDate call and
     * the result is kept afterwards.
     */
    private final Lazy startDematDateLazy;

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
        return R.string.eticket_dialog_title;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Read here, after super.onViewCreated, when the arguments set by the factory are in
        // place.
        Long startDematDate = getStartDematDate();
        getValidateButton().setText(getString(R.string.eticket_dialog_validate));
        // Leaves confirm as the only button.
        getCancelButton().setVisibility(View.GONE);
        // Null only when the fragment has no arguments; the message then keeps the layout's text.
        if (startDematDate != null) {
            // 0 also covers a bundle without START_DEMAT_DATE, because getLong defaults to 0; the
            // early return skips the formatting.
            if (startDematDate.longValue() == 0) {
                getMessageView().setText(getString(R.string.eticket_dialog_no_date_message));
                return;
            }
            TextView messageView = getMessageView();
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String message = getString(R.string.eticket_dialog_message);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.scree…n_eticket_dialog_message)");
            // The date is in epoch milliseconds. The message string must contain exactly one
            // placeholder.
            String format = String.format(message, Arrays.copyOf(new Object[]{DateUtils.formatDateTime(getContext(), startDematDate.longValue(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            messageView.setText(format);
        }
    }

    @Override
    public void onConfirm() {
        // Nothing else happens on confirm; closing is the whole action.
        dismiss();
    }

    /**
     * Unlike the other dialogs, reads the message field of the binding; it throws if
     * createContentBinding has not run.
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

    private final Long getStartDematDate() {
        return (Long) this.startDematDateLazy.getValue();
    }

    public ETicketDateDialogFragment() {
        // Reads the start date from the arguments on first access.
        final class StartDematDateReader extends Lambda<Long> implements Function0<Long> {
            StartDematDateReader() {
                super(0);
            }

            @Override
            public final Long invoke() {
                Bundle arguments = ETicketDateDialogFragment.this.getArguments();
                // A Long rather than a long, so the no-arguments case can show as null in
                // onViewCreated.
                return arguments != null ? Long.valueOf(arguments.getLong("START_DEMAT_DATE")) : null;
            }
        }
        this.startDematDateLazy = LazyKt.lazy(new StartDematDateReader());
    }

    public static final class ETicketDateFactory {
        private ETicketDateFactory() {
        }

        public ETicketDateFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * START_DEMAT_DATE is the only argument, read back by StartDematDateReader.
         */
        public final void show(FragmentManager fragmentManager, long startDematDate) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            ETicketDateDialogFragment eTicketDateDialogFragment = new ETicketDateDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("START_DEMAT_DATE", startDematDate);
            eTicketDateDialogFragment.setArguments(bundle);
            eTicketDateDialogFragment.show(fragmentManager, "ETicketDateDialogFragment");
        }
    }
}
