/*
 * Cancels a subscription through a chain of four TicketingApi requests started by the confirm
 * button: customer information, subscriber orders, the survey answer update, then season order
 * termination. Each callback's onSuccess starts the next request. OrderCallback stores the first
 * order id and first order product id in orderId and orderProductId, which cancelSubscription
 * reads later. The survey question, response id and text arrive as arguments set by
 * CancelSubscriptionFactory.show. While the chain runs, the form is INVISIBLE and the progress
 * layout VISIBLE; each callback's notifyResult reverses that. A successful termination dismisses
 * the dialog and, inside a CancelSubscriptionActivity, calls showCancelDialog.
 */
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
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CancelSubscriptionDialogFragment extends BaseDialogFragment {
    /**
     * Builds the dialog together with its arguments bundle; a fragment created any other way reads
     * 0/0/null for the survey values.
     */
    public static final CancelSubscriptionFactory Companion = new CancelSubscriptionFactory(null);
    /**
     * Set in createContentBinding. getMessageView throws UninitializedPropertyAccessException if
     * it runs before that.
     */
    private TextViewBinding binding;

    // Static form of Companion.show for Kotlin callers.
    public static void show(FragmentManager fragmentManager, long questionId, long responseId, String responseText) {
        Companion.show(fragmentManager, questionId, responseId, responseText);
    }
    /**
     * Filled by OrderCallback.onSuccess, with 0 when the orders list lacks the entry, and sent by
     * cancelSubscription after the survey update succeeds.
     */
    private long orderId;
    private long orderProductId;

    @Override
    public ViewBinding createContentBinding(ViewGroup contentLayout) {
        Intrinsics.checkNotNullParameter(contentLayout, "contentLayout");
        TextViewBinding inflate = TextViewBinding.inflate(LayoutInflater.from(requireContext()), contentLayout, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026)), contentLayout, false)");
        // onCreateView runs before onViewCreated, so the binding is in place when onViewCreated
        // calls getMessageView.
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        return inflate;
    }

    @Override
    public int getTitleRes() {
        // A non-zero resource, so the base class takes the title from here and never asks
        // getTitleText.
        return R.string.cancel_subscription_dialog_title;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // super runs first so the base can set the title, visibility and listeners; the label
        // texts below then replace the layout's button texts.
        super.onViewCreated(view, bundle);
        getValidateButton().setText(R.string.cancel_subscription_dialog_validate);
        getCancelButton().setText(R.string.cancel_subscription_dialog_cancel);
        getMessageView().setText(getString(R.string.cancel_subscription_dialog_message));
    }

    @Override
    public void onConfirm() {
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // button is clicked.
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // 32 is the default timeout of getCustomerInformations.
        TicketingApi.INSTANCE.getCustomerInformations(context, new ClientInfoCallback(), 32);
        // The view swap happens after the request is queued. OrderCallback, ReloadCallback and
        // CancelCallback restore it in notifyResult, and so does ClientInfoCallback.
        getContentLayout().setVisibility(View.INVISIBLE);
        getProgressLayout().setVisibility(View.VISIBLE);
    }

    /**
     * Reads the textView of the content binding, which createContentBinding must have stored
     * first.
     */
    private final TextView getMessageView() {
        TextViewBinding textViewBinding = this.binding;
        if (textViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textViewBinding = null;
        }
        TextView textView = textViewBinding.textView;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.message");
        return textView;
    }

    private final void cancelSubscriptionWithSurvey(long orderId, long orderProductId, long questionId, long responseId, String responseText) {
        // When the fragment has no context, the step is skipped so that requireContext below does
        // not throw; the chain then stops here.
        if (getContext() != null) {
            TicketingApi ticketingApi = TicketingApi.INSTANCE;
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // Example: order 12, product 34, question 5, response 7, text "Too expensive" are sent
            // as they are. A ReloadCallback success then calls cancelSubscription.
            ticketingApi.updateOrderSurveyResponses(context, new ReloadCallback(), orderId, orderProductId, questionId, responseId, responseText);
        }
    }

    private final void cancelSubscription() {
        if (getContext() != null) {
            TicketingApi ticketingApi = TicketingApi.INSTANCE;
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // Uses the ids stored by OrderCallback, so it must run after OrderCallback.onSuccess;
            // before that both are 0.
            ticketingApi.requestSeasonOrderTermination(context, new CancelCallback(), this.orderId, this.orderProductId);
        }
    }

    public static final class CancelSubscriptionFactory {
        private CancelSubscriptionFactory() {
        }

        public CancelSubscriptionFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Keys are QUESTION_ID, RESPONSE_ID and RESPONSE_TEXT, read back in
         * OrderCallback.onSuccess. The show call goes through BaseDialogFragment.show, so nothing
         * appears once the manager's state is saved.
         */
        public final void show(FragmentManager fragmentManager, long questionId, long responseId, String responseText) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            CancelSubscriptionDialogFragment cancelSubscriptionDialogFragment = new CancelSubscriptionDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("QUESTION_ID", questionId);
            bundle.putLong("RESPONSE_ID", responseId);
            bundle.putString("RESPONSE_TEXT", responseText);
            cancelSubscriptionDialogFragment.setArguments(bundle);
            cancelSubscriptionDialogFragment.show(fragmentManager, "CancelSubscriptionDialogFragment");
        }
    }

    public final class OrderCallback extends SnackbarPresenter<List<SubscriptionOrderModel>> {
        @Override
        public void notifyResult(boolean errorShown) {
            CancelSubscriptionDialogFragment.this.getContentLayout().setVisibility(View.VISIBLE);
            CancelSubscriptionDialogFragment.this.getProgressLayout().setVisibility(View.INVISIBLE);
        }

        @Override
        public void onSuccess(List<SubscriptionOrderModel> list) {
            SubscriptionOrderModel firstOrder;
            long firstOrderId;
            // Example: a list whose first order has id 12 gives orderId 12; a null or empty list
            // gives 0.
            if (list != null && (firstOrder = (SubscriptionOrderModel) CollectionsKt.firstOrNull(list)) != null) {
                firstOrderId = firstOrder.getOrderId();
            } else {
                firstOrderId = 0L;
            }
            CancelSubscriptionDialogFragment.this.orderId = firstOrderId;
            SubscriptionOrderModel order;
            List<SubscriptionModel> subscriptions;
            SubscriptionModel subscriptionModel;
            long firstOrderProductId;
            // Needs the first order and its first subscription. Example: first subscription with
            // orderProductId 34 gives 34; a null or empty subscriptions list gives 0.
            if (list != null && (order = (SubscriptionOrderModel) CollectionsKt.firstOrNull(list)) != null
                    && (subscriptions = order.getSubscriptions()) != null
                    && (subscriptionModel = (SubscriptionModel) CollectionsKt.firstOrNull(subscriptions)) != null) {
                firstOrderProductId = subscriptionModel.getOrderProductId();
            } else {
                firstOrderProductId = 0L;
            }
            CancelSubscriptionDialogFragment.this.orderProductId = firstOrderProductId;
            // Bundle.getLong returns 0 for a missing key, so missing survey values become 0, 0 and
            // null, and the survey request is still sent.
            Bundle arguments = CancelSubscriptionDialogFragment.this.getArguments();
            long questionId = arguments != null ? arguments.getLong("QUESTION_ID") : 0L;
            Bundle arguments2 = CancelSubscriptionDialogFragment.this.getArguments();
            long responseId = arguments2 != null ? arguments2.getLong("RESPONSE_ID") : 0L;
            Bundle arguments3 = CancelSubscriptionDialogFragment.this.getArguments();
            String responseText = arguments3 != null ? arguments3.getString("RESPONSE_TEXT") : null;
            CancelSubscriptionDialogFragment.this.cancelSubscriptionWithSurvey(CancelSubscriptionDialogFragment.this.orderId, CancelSubscriptionDialogFragment.this.orderProductId, questionId, responseId, responseText);
        }

        @Override
        public FragmentManager getFragmentHost() {
            // Gives SnackbarPresenter the parent fragment manager and, below, the context it
            // needs; the other callbacks do the same.
            FragmentManager fragmentManager = CancelSubscriptionDialogFragment.this.getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
            return fragmentManager;
        }

        @Override
        public Context getContext() {
            Context context = CancelSubscriptionDialogFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            return context;
        }
    }

    private final class CancelCallback extends SnackbarPresenter<Unit> {
        public CancelCallback() {
        }

        @Override
        public void notifyResult(boolean errorShown) {
            CancelSubscriptionDialogFragment.this.getContentLayout().setVisibility(View.VISIBLE);
            CancelSubscriptionDialogFragment.this.getProgressLayout().setVisibility(View.INVISIBLE);
        }

        @Override
        public void onSuccess(Unit unit) {
            // Dismisses first, then lets the host show its own dialog. Hosts other than
            // CancelSubscriptionActivity only see this dialog close.
            CancelSubscriptionDialogFragment.this.dismiss();
            FragmentActivity activity = CancelSubscriptionDialogFragment.this.getActivity();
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
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
            return fragmentManager;
        }

        @Override
        public Context getContext() {
            Context context = CancelSubscriptionDialogFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            return context;
        }
    }

    public final class ClientInfoCallback extends SnackbarPresenter<ClientInfoModel> {
        /**
         * Called on failure only: restores the form so that the request can be retried. On success
         * the progress state stays while the orders request that follows is pending.
         */
        @Override
        public void notifyResult(boolean errorShown) {
            CancelSubscriptionDialogFragment.this.getContentLayout().setVisibility(View.VISIBLE);
            CancelSubscriptionDialogFragment.this.getProgressLayout().setVisibility(View.INVISIBLE);
        }

        @Override
        public FragmentManager getFragmentHost() {
            FragmentManager fragmentManager = CancelSubscriptionDialogFragment.this.getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
            return fragmentManager;
        }

        @Override
        public Context getContext() {
            Context context = CancelSubscriptionDialogFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            return context;
        }

        @Override
        public void onSuccess(ClientInfoModel clientInfoModel) {
            // The returned ClientInfoModel is not used; success only moves on to the orders
            // request.
            TicketingApi ticketingApi = TicketingApi.INSTANCE;
            Context context = CancelSubscriptionDialogFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // The orders request is tied to the next event id AppSession holds for m().
            ticketingApi.getSubscriberOrders(context, new OrderCallback(), AppSession.INSTANCE.getNextEventId(CancelSubscriptionDialogFragment.this.getActivity()), false);
        }
    }

    private final class ReloadCallback extends SnackbarPresenter<List<SurveyResponsesModel>> {
        @Override
        public void notifyResult(boolean errorShown) {
            // A refused answer brings the form back; showCancelDialog runs only in
            // CancelCallback.onSuccess after a successful cancel.
            CancelSubscriptionDialogFragment.this.getContentLayout().setVisibility(View.VISIBLE);
            CancelSubscriptionDialogFragment.this.getProgressLayout().setVisibility(View.INVISIBLE);
        }

        @Override
        public void onSuccess(List<SurveyResponsesModel> list) {
            // A successful survey update moves straight on to the termination request.
            CancelSubscriptionDialogFragment.this.cancelSubscription();
        }

        public ReloadCallback() {
        }

        @Override
        public Context getContext() {
            Context context = CancelSubscriptionDialogFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            return context;
        }

        @Override
        public FragmentManager getFragmentHost() {
            FragmentManager fragmentManager = CancelSubscriptionDialogFragment.this.getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
            return fragmentManager;
        }
    }
}
