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
import u0.a_2;
import z8.k_2;

import java.util.Arrays;

/**
 * Informational dialog: the cancel button is hidden and confirm calls P1.
 */
public final class ETicketDateDialogFragment extends BaseDialogFragment {
    public static final ETicketDateFactory Companion = new ETicketDateFactory(null);
    private TextViewBinding binding;
    private final n8.h_2 startDematDateLazy;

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
        return R.string.eticket_dialog_title;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        k_2.f(view, "view");
        super.onViewCreated(view, bundle);
        Long startDematDate = getStartDematDate();
        getValidateButton().setText(getString(R.string.eticket_dialog_validate));
        getCancelButton().setVisibility(View.GONE);
        // When there are no arguments the value is null, and the message keeps whatever the layout
        // declares.
        if (startDematDate != null) {
            // 0 means no date is known. A missing START_DEMAT_DATE key also reads as 0 and lands
            // here.
            if (startDematDate.longValue() == 0) {
                getMessageView().setText(getString(R.string.eticket_dialog_no_date_message));
                return;
            }
            TextView messageView = getMessageView();
            z8.w_2 stringCompanionObject = z8.w_2.a;
            String message = getString(R.string.eticket_dialog_message);
            k_2.e(message, "getString(R.string.scree…n_eticket_dialog_message)");
            // Flag 17 is DateUtils.FORMAT_SHOW_DATE (16) combined with FORMAT_SHOW_TIME (1),
            // applied to epoch milliseconds. The message string must contain exactly one
            // placeholder.
            String format = String.format(message, Arrays.copyOf(new Object[]{DateUtils.formatDateTime(s(), startDematDate.longValue(), 17)}, 1));
            k_2.e(format, "format(format, *args)");
            messageView.setText(format);
        }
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

    /**
     * The value is read from the arguments once, on first call, which here is in onViewCreated.
     */
    private final Long getStartDematDate() {
        return (Long) this.startDematDateLazy.getValue();
    }

    public ETicketDateDialogFragment() {
        // Reads the start date from the arguments on first access.
        final class StartDematDateReader extends z8.l_2<Long> implements y8.a_2<Long> {
            StartDematDateReader() {
                super(0);
            }

            @Override
            public final Long b() {
                Bundle arguments = ETicketDateDialogFragment.this.q();
                return arguments != null ? Long.valueOf(arguments.getLong("START_DEMAT_DATE")) : null;
            }
        }
        this.startDematDateLazy = n8.i_2.b(new StartDematDateReader());
    }

    public static final class ETicketDateFactory {
        private ETicketDateFactory() {
        }

        public ETicketDateFactory(z8.g_2 marker) {
            this();
        }

        public final void show(FragmentManager fragmentManager, long startDematDate) {
            k_2.f(fragmentManager, "fragmentManager");
            ETicketDateDialogFragment eTicketDateDialogFragment = new ETicketDateDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("START_DEMAT_DATE", startDematDate);
            eTicketDateDialogFragment.B1(bundle);
            eTicketDateDialogFragment.b2(fragmentManager, "ETicketDateDialogFragment");
        }
    }
}
