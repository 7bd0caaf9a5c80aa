package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.binding.TextViewBinding;
import app.network.AppSession;
import fr.quabelia.ticketing.R;
import app.ui.SnackbarPresenter;
import fr.nordetec.dtticketing.activities.CancelSubscriptionActivity;
import fr.nordetec.dtticketing.core.TicketingApi;
import fr.nordetec.dtticketing.core.model.ClientInfoModel;
import fr.nordetec.dtticketing.core.model.SubscriptionModel;
import fr.nordetec.dtticketing.core.model.SubscriptionOrderModel;
import fr.nordetec.dtticketing.core.model.SurveyResponsesModel;
import n8.w_2;
import u0.a_2;
import z8.k_2;

import java.util.List;

/**
 * Chain started by confirm: load client info, then orders for the session's event, then send the
 * survey answer. After that succeeds it cancels the subscription, and after that succeeds it calls
 * P1 and asks the host to show its cancel dialog.
 */
public final class CancelSubscriptionDialogFragment extends BaseDialogFragment {
    public static final CancelSubscriptionFactory Companion = new CancelSubscriptionFactory(null);
    private TextViewBinding binding;
    /**
     * Set by OrderCallback.onSuccess. cancelSubscription reads them later, so they must be
     * assigned before the survey request is sent.
     */
    private long orderId;
    private long orderProductId;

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
        return R.string.cancel_subscription_dialog_title;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        k_2.f(view, "view");
        super.onViewCreated(view, bundle);
        getValidateButton().setText(R.string.cancel_subscription_dialog_validate);
        getCancelButton().setText(R.string.cancel_subscription_dialog_cancel);
        getMessageView().setText(getString(R.string.cancel_subscription_dialog_message));
    }

    @Override
    public void onConfirm() {
        Context context = requireContext();
        k_2.e(context, "requireContext()");
        // Default-arguments bridge: mask 4 leaves the third argument at its default.
        TicketingApi.loadClientInfo$default(TicketingApi.INSTANCE, context, new ClientInfoCallback(), 0, 4, (Object) null);
        // The view swap happens after the request is queued. OrderCallback, ReloadCallback and
        // CancelCallback restore it in notifyResult. ClientInfoCallback does not restore it.
        getContentLayout().setVisibility(View.INVISIBLE);
        getProgressLayout().setVisibility(View.VISIBLE);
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

    private final void cancelSubscriptionWithSurvey(long orderId, long orderProductId, long questionId, long responseId, String responseText) {
        // Nothing is sent while s() is null, so the chain stops silently at that step.
        if (s() != null) {
            TicketingApi ticketingApi = TicketingApi.INSTANCE;
            Context context = requireContext();
            k_2.e(context, "requireContext()");
            ticketingApi.cancelSubscriptionWithSurvey(context, new ReloadCallback(), orderId, orderProductId, questionId, responseId, responseText);
        }
    }

    private final void cancelSubscription() {
        if (s() != null) {
            TicketingApi ticketingApi = TicketingApi.INSTANCE;
            Context context = requireContext();
            k_2.e(context, "requireContext()");
            ticketingApi.cancelSubscription(context, new CancelCallback(), this.orderId, this.orderProductId);
        }
    }

    public static final class CancelSubscriptionFactory {
        private CancelSubscriptionFactory() {
        }

        public CancelSubscriptionFactory(z8.g_2 marker) {
            this();
        }

        /**
         * These keys must match the ones OrderCallback.onSuccess reads back through q().
         */
        public final void show(FragmentManager fragmentManager, long questionId, long responseId, String responseText) {
            k_2.f(fragmentManager, "fragmentManager");
            CancelSubscriptionDialogFragment cancelSubscriptionDialogFragment = new CancelSubscriptionDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("QUESTION_ID", questionId);
            bundle.putLong("RESPONSE_ID", responseId);
            bundle.putString("RESPONSE_TEXT", responseText);
            cancelSubscriptionDialogFragment.B1(bundle);
            cancelSubscriptionDialogFragment.b2(fragmentManager, "CancelSubscriptionDialogFragment");
        }
    }

    public final class OrderCallback extends SnackbarPresenter<List<SubscriptionOrderModel>> {
        @Override
        public void notifyResult(boolean z) {
            CancelSubscriptionDialogFragment.this.getContentLayout().setVisibility(View.VISIBLE);
            CancelSubscriptionDialogFragment.this.getProgressLayout().setVisibility(View.INVISIBLE);
        }

        @Override
        public void onSuccess(List<SubscriptionOrderModel> list) {
            SubscriptionOrderModel firstOrder;
            long firstOrderId;
            // Each id falls back to 0 when the list, the picked order, its subscriptions or the
            // picked subscription is null. Worked example: an order with id 12 whose picked
            // subscription has orderProductId 40 gives orderId 12 and orderProductId 40.
            if (list != null && (firstOrder = (SubscriptionOrderModel) o8.n_2.G(list)) != null) {
                firstOrderId = firstOrder.getOrderId();
            } else {
                firstOrderId = 0L;
            }
            CancelSubscriptionDialogFragment.this.orderId = firstOrderId;
            SubscriptionOrderModel order;
            List<SubscriptionModel> subscriptions;
            SubscriptionModel subscriptionModel;
            long firstOrderProductId;
            if (list != null && (order = (SubscriptionOrderModel) o8.n_2.G(list)) != null
                    && (subscriptions = order.getSubscriptions()) != null
                    && (subscriptionModel = (SubscriptionModel) o8.n_2.G(subscriptions)) != null) {
                firstOrderProductId = subscriptionModel.getOrderProductId();
            } else {
                firstOrderProductId = 0L;
            }
            CancelSubscriptionDialogFragment.this.orderProductId = firstOrderProductId;
            // With no arguments, the survey answer is sent as question 0, response 0 and null
            // text.
            Bundle arguments = CancelSubscriptionDialogFragment.this.q();
            long questionId = arguments != null ? arguments.getLong("QUESTION_ID") : 0L;
            Bundle arguments2 = CancelSubscriptionDialogFragment.this.q();
            long responseId = arguments2 != null ? arguments2.getLong("RESPONSE_ID") : 0L;
            Bundle arguments3 = CancelSubscriptionDialogFragment.this.q();
            String responseText = arguments3 != null ? arguments3.getString("RESPONSE_TEXT") : null;
            // The survey answer is always sent before the cancellation. cancelSubscription runs
            // only from ReloadCallback.onSuccess.
            CancelSubscriptionDialogFragment.this.cancelSubscriptionWithSurvey(CancelSubscriptionDialogFragment.this.orderId, CancelSubscriptionDialogFragment.this.orderProductId, questionId, responseId, responseText);
        }

        @Override
        public FragmentManager getFragmentHost() {
            FragmentManager fragmentManager = CancelSubscriptionDialogFragment.this.getParentFragmentManager();
            k_2.e(fragmentManager, "parentFragmentManager");
            return fragmentManager;
        }

        @Override
        public Context getContext() {
            Context context = CancelSubscriptionDialogFragment.this.requireContext();
            k_2.e(context, "requireContext()");
            return context;
        }
    }

    private final class CancelCallback extends SnackbarPresenter<w_2> {
        public CancelCallback() {
        }

        @Override
        public void notifyResult(boolean z) {
            CancelSubscriptionDialogFragment.this.getContentLayout().setVisibility(View.VISIBLE);
            CancelSubscriptionDialogFragment.this.getProgressLayout().setVisibility(View.INVISIBLE);
        }

        @Override
        public void onSuccess(w_2 unit) {
            // showCancelDialog is reached only when m() returns a CancelSubscriptionActivity. Any
            // other host gets only the P1 call.
            CancelSubscriptionDialogFragment.this.P1();
            FragmentActivity activity = CancelSubscriptionDialogFragment.this.m();
            if (!(activity instanceof CancelSubscriptionActivity)) {
                activity = null;
            }
            CancelSubscriptionActivity cancelSubscriptionActivity = (CancelSubscriptionActivity) activity;
            if (cancelSubscriptionActivity != null) {
                cancelSubscriptionActivity.showCancelDialog();
            }
        }

        @Override
        public FragmentManager getFragmentHost() {
            FragmentManager fragmentManager = CancelSubscriptionDialogFragment.this.getParentFragmentManager();
            k_2.e(fragmentManager, "parentFragmentManager");
            return fragmentManager;
        }

        @Override
        public Context getContext() {
            Context context = CancelSubscriptionDialogFragment.this.requireContext();
            k_2.e(context, "requireContext()");
            return context;
        }
    }

    public final class ClientInfoCallback extends SnackbarPresenter<ClientInfoModel> {
        /**
         * Intentionally leaves the progress state alone, because the orders request that follows
         * owns restoring it.
         */
        @Override
        public void notifyResult(boolean z) {
        }

        @Override
        public FragmentManager getFragmentHost() {
            FragmentManager fragmentManager = CancelSubscriptionDialogFragment.this.getParentFragmentManager();
            k_2.e(fragmentManager, "parentFragmentManager");
            return fragmentManager;
        }

        @Override
        public Context getContext() {
            Context context = CancelSubscriptionDialogFragment.this.requireContext();
            k_2.e(context, "requireContext()");
            return context;
        }

        @Override
        public void onSuccess(ClientInfoModel clientInfoModel) {
            TicketingApi ticketingApi = TicketingApi.INSTANCE;
            Context context = CancelSubscriptionDialogFragment.this.requireContext();
            k_2.e(context, "requireContext()");
            // The orders request is tied to the event id AppSession holds for m().
            ticketingApi.loadOrders(context, new OrderCallback(), AppSession.instance.getEventId(CancelSubscriptionDialogFragment.this.m()), false);
        }
    }

    private final class ReloadCallback extends SnackbarPresenter<List<SurveyResponsesModel>> {
        @Override
        public void notifyResult(boolean z) {
            // Runs whatever z is, so showCancelDialog is called here as well as in
            // CancelCallback.onSuccess after a successful cancel.
            CancelSubscriptionDialogFragment.this.getContentLayout().setVisibility(View.VISIBLE);
            CancelSubscriptionDialogFragment.this.getProgressLayout().setVisibility(View.INVISIBLE);
            FragmentActivity activity = CancelSubscriptionDialogFragment.this.m();
            if (!(activity instanceof CancelSubscriptionActivity)) {
                activity = null;
            }
            CancelSubscriptionActivity cancelSubscriptionActivity = (CancelSubscriptionActivity) activity;
            if (cancelSubscriptionActivity != null) {
                cancelSubscriptionActivity.showCancelDialog();
            }
        }

        @Override
        public void onSuccess(List<SurveyResponsesModel> list) {
            CancelSubscriptionDialogFragment.this.cancelSubscription();
        }

        public ReloadCallback() {
        }

        @Override
        public Context getContext() {
            Context context = CancelSubscriptionDialogFragment.this.requireContext();
            k_2.e(context, "requireContext()");
            return context;
        }

        @Override
        public FragmentManager getFragmentHost() {
            FragmentManager fragmentManager = CancelSubscriptionDialogFragment.this.getParentFragmentManager();
            k_2.e(fragmentManager, "parentFragmentManager");
            return fragmentManager;
        }
    }
}
