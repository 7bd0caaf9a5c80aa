/*
 * Lets a subscriber pay overdue instalments on a season-ticket order. onCreate calls
 * loadClientInfo. ClientInfoCallback stores the client and requests the subscriber's orders.
 * OrderCallback picks the first order with unpaid instalments, totals them, groups them by month
 * for ScheduleAdapter and arms the pay button. A tap requests a payment link through
 * PaymentUrlCallback, which opens RegularizePaymentActivity under request code 50.
 * onActivityResult passes RESULT_OK back to the caller and closes this screen. The callbacks share
 * isEligible, client and adapter through static accessors, and all three toggle the same progress
 * bar and list visibility.
 */
package fr.nordetec.dtticketing.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.autocomplete.ScheduleAdapter;

import base.BaseActivity;

import app.binding.RecyclerListBinding;

import app.dialog.ErrorDialogFragment2;

import app.util.ViewUtils;

import fr.nordetec.dtticketing.core.TicketingApi;
import fr.nordetec.dtticketing.core.model.ClientInfoModel;
import fr.nordetec.dtticketing.core.model.PaymentModel;
import fr.nordetec.dtticketing.core.model.ScheduleModel;
import fr.nordetec.dtticketing.core.model.SubscriptionOrderModel;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import fr.quabelia.ticketing.R;

import app.network.AppSession;

import app.ui.AppUtils;
import app.ui.SnackbarPresenter;

public final class RegularizeSubscriptionActivity extends BaseActivity {
    /**
     * Inflated on first getBinding; the callbacks reach it through getBindingOf.
     */
    private final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this));
    private PopupWindow popupWindow;
    /**
     * Read only after onCreate sets it; picks the event id used for both the order request and the
     * payment link.
     */
    private boolean isEligible;
    /**
     * Null until ClientInfoCallback.onSuccess runs; OrderCallback refuses to arm payment while it
     * is null.
     */
    private ClientInfoModel client;
    /**
     * Assigned in onCreate after loadClientInfo has already been called, so both callbacks check
     * it for null before use.
     */
    private ScheduleAdapter adapter;

    /**
     * The customer request goes out only when AppSession.initSession returns true. The progress
     * bar is shown and the list hidden in either case, until a callback's notifyResult reverses
     * them.
     */
    private final void loadClientInfo() {
        if (AppSession.instance.initSession(this)) {
            TicketingApi.getCustomerInformations$default(TicketingApi.INSTANCE, this, new ClientInfoCallback(), 0, 4, null);
        }
        getBinding().contentHeader.progressBar.setVisibility(View.VISIBLE);
        getBinding().recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 50 is the request code used in PaymentUrlCallback.onSuccess. The screen finishes on any
        // result, but RESULT_OK is passed on only when the payment page reached its success
        // URL.
        if (requestCode == 50) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Decides, here and in both callbacks, whether the event id comes from getNextEventId or
        // getEventId.
        isEligible = AppSession.instance.isSeasonTicketsRenewalOpened(this);
        setContentView(getBinding().getRoot());
        setSupportActionBar(getBinding().toolbar);
        getBinding().toolbar.setTitleTextAppearance(this, R.style.titleAppearance);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.regularize_subscription_title);
        // Starts the chain of callbacks ending in the pay button being armed.
        loadClientInfo();
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ScheduleAdapter scheduleAdapter = new ScheduleAdapter(this);
        adapter = scheduleAdapter;
        getBinding().recyclerView.setAdapter(scheduleAdapter);
        Button button = getBinding().bottomButton;
        Intrinsics.checkNotNullExpressionValue(button, "binding.bottomButton");
        // The button stays disabled until OrderCallback finds at least one unpaid instalment.
        ViewUtils.disable(button);
    }

    /**
     * The static accessors below give the inner callback classes access to the private binding and
     * fields.
     */
    public static final RecyclerListBinding getBindingOf(RegularizeSubscriptionActivity regularizeSubscriptionActivity) {
        return regularizeSubscriptionActivity.getBinding();
    }

    public static final ScheduleAdapter getAdapterOf(RegularizeSubscriptionActivity regularizeSubscriptionActivity) {
        return regularizeSubscriptionActivity.adapter;
    }

    public static final ClientInfoModel getClientOf(RegularizeSubscriptionActivity regularizeSubscriptionActivity) {
        return regularizeSubscriptionActivity.client;
    }

    public static final boolean isEligibleOf(RegularizeSubscriptionActivity regularizeSubscriptionActivity) {
        return regularizeSubscriptionActivity.isEligible;
    }

    public static final void setClientOf(RegularizeSubscriptionActivity regularizeSubscriptionActivity, ClientInfoModel clientInfoModel) {
        regularizeSubscriptionActivity.client = clientInfoModel;
    }

    private final RecyclerListBinding getBinding() {
        return (RecyclerListBinding) binding$delegate.getValue();
    }

    /**
     * Handles the customer-information response. Its onFailure passes false as the third argument
     * of the error dialog, where the other two callbacks pass true.
     */
    public final class ClientInfoCallback extends SnackbarPresenter<ClientInfoModel> {

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            String string = RegularizeSubscriptionActivity.this.getString(R.string.error_message_api__1);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_message_api__1)");
            ErrorDialogFragment2.Companion companion = ErrorDialogFragment2.Companion;
            FragmentManager fragmentManager = RegularizeSubscriptionActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            ErrorDialogFragment2.Companion.show$default(companion, fragmentManager, string, false, 0, 8, null);
        }

        @Override
        public void notifyResult(boolean errorShown) {
            getBindingOf(RegularizeSubscriptionActivity.this).contentHeader.progressBar.setVisibility(View.GONE);
            getBindingOf(RegularizeSubscriptionActivity.this).recyclerView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(ClientInfoModel clientInfoModel) {
            setClientOf(RegularizeSubscriptionActivity.this, clientInfoModel);
            if (clientInfoModel != null) {
                AppSession appSession = AppSession.instance;
                // Stores the client in the session and in the adapter before the orders arrive, so
                // the list can show client data next to the instalments.
                appSession.setClientInfo(RegularizeSubscriptionActivity.this, clientInfoModel);
                ScheduleAdapter adapterOf = getAdapterOf(RegularizeSubscriptionActivity.this);
                if (adapterOf != null) {
                    adapterOf.setClientInfo(clientInfoModel);
                }
                long eventId = isEligibleOf(RegularizeSubscriptionActivity.this) ? appSession.getNextEventId(RegularizeSubscriptionActivity.this) : appSession.getEventId(RegularizeSubscriptionActivity.this);
                TicketingApi ticketingApi = TicketingApi.INSTANCE;
                RegularizeSubscriptionActivity regularizeSubscriptionActivity = RegularizeSubscriptionActivity.this;
                // A new OrderCallback per request; its onSuccess works only on the list delivered
                // for this event id.
                ticketingApi.getSubscriberOrders(regularizeSubscriptionActivity, regularizeSubscriptionActivity.new OrderCallback(), eventId, true);
            }
        }

        @Override
        public FragmentManager getFragmentHost() {
            FragmentManager fragmentManager = RegularizeSubscriptionActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            return fragmentManager;
        }

        @Override
        public RegularizeSubscriptionActivity getContext() {
            return RegularizeSubscriptionActivity.this;
        }
    }

    /**
     * Declared with a raw SnackbarPresenter, so the Object onSuccess below casts the payload to a
     * list of orders and forwards it.
     */
    public final class OrderCallback extends SnackbarPresenter {
        /**
         * Click handler for the pay button. The refs are the same objects filled in onSuccess, and
         * orderId is non-null here because the listener is attached only after that check passes.
         * It shows the spinner and disables the button so a second tap cannot send another link
         * request until PaymentUrlCallback.notifyResult re-enables it.
         */
        private static final void onConfirmClick(RegularizeSubscriptionActivity regularizeSubscriptionActivity, Ref.ObjectRef orderId, BigDecimal totalAmount, Ref.ObjectRef unpaidInstalments, View view) {
            Intrinsics.checkNotNullParameter(regularizeSubscriptionActivity, "this$0");
            Intrinsics.checkNotNullParameter(orderId, "$orderId");
            Intrinsics.checkNotNullParameter(totalAmount, "$totalAmount");
            Intrinsics.checkNotNullParameter(unpaidInstalments, "$unpaidInstalments");
            getBindingOf(regularizeSubscriptionActivity).contentHeader.progressBar.setVisibility(View.VISIBLE);
            getBindingOf(regularizeSubscriptionActivity).recyclerView.setVisibility(View.GONE);
            Button button = getBindingOf(regularizeSubscriptionActivity).bottomButton;
            Intrinsics.checkNotNullExpressionValue(button, "binding.bottomButton");
            ViewUtils.disable(button);
            long eventId = isEligibleOf(regularizeSubscriptionActivity) ? AppSession.instance.getNextEventId(regularizeSubscriptionActivity) : AppSession.instance.getEventId(regularizeSubscriptionActivity);
            TicketingApi ticketingApi = TicketingApi.INSTANCE;
            PaymentUrlCallback paymentUrlCallback = regularizeSubscriptionActivity.new PaymentUrlCallback();
            long longValue = ((Number) orderId.element).longValue();
            Iterable<ScheduleModel> iterable = (Iterable) unpaidInstalments.element;
            // collectionSizeOrDefault uses the size when the iterable is a Collection and falls
            // back to 10 otherwise, only as a capacity hint. The ids keep the instalments' order.
            ArrayList<Long> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (ScheduleModel scheduleModel : iterable) {
                arrayList.add(scheduleModel.getBankingLevyId());
            }
            // The return URL must equal the success URL that RegularizePaymentActivity.handleUrl
            // compares against, or a completed payment is never reported back.
            ticketingApi.getPaymentLink(regularizeSubscriptionActivity, paymentUrlCallback, eventId, longValue, totalAmount, arrayList, "dtticketing://regularize/success");
        }

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            String string = RegularizeSubscriptionActivity.this.getString(R.string.error_message_api__1);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_message_api__1)");
            ErrorDialogFragment2.Companion companion = ErrorDialogFragment2.Companion;
            FragmentManager fragmentManager = RegularizeSubscriptionActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            ErrorDialogFragment2.Companion.show$default(companion, fragmentManager, string, true, 0, 8, null);
        }

        @Override
        public void notifyResult(boolean errorShown) {
            getBindingOf(RegularizeSubscriptionActivity.this).contentHeader.progressBar.setVisibility(View.GONE);
            getBindingOf(RegularizeSubscriptionActivity.this).recyclerView.setVisibility(View.VISIBLE);
        }

        /**
         * Example: order A has only paid schedules, and order B has unpaid instalments of 30.00
         * and 45.50. Then orderId is B, the instalments are those two, and the total is 75.50.
         * Orders after B are not looked at even if they also have unpaid instalments.
         */
        public void onSuccess(List<SubscriptionOrderModel> list) {
            // Ref.ObjectRef lets the click lambda capture values that the loop assigns later.
            Ref.ObjectRef orderId = new Ref.ObjectRef<>();
            Ref.ObjectRef unpaidInstalments = new Ref.ObjectRef<>();
            List noInstalments = CollectionsKt.emptyList();
            unpaidInstalments.element = noInstalments;
            // A null list is treated like an empty one, which ends in the error dialog below.
            Iterable<SubscriptionOrderModel> orders = list == null ? CollectionsKt.emptyList() : list;
            // Takes the unpaid instalments of the first order that has any
            for (SubscriptionOrderModel subscriptionOrderModel : orders) {
                Iterable payments = subscriptionOrderModel.getPayments();
                if (payments == null) {
                    payments = CollectionsKt.emptyList();
                }
                ArrayList schedules = new ArrayList<>();
                Iterator it = payments.iterator();
                while (it.hasNext()) {
                    List schedule = ((PaymentModel) it.next()).getSchedule();
                    if (schedule == null) {
                        schedule = CollectionsKt.emptyList();
                    }
                    CollectionsKt.addAll(schedules, schedule);
                }
                ArrayList unpaidSchedules = new ArrayList<>();
                Iterator iterator = schedules.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (((ScheduleModel) next).isUnpaid()) {
                        unpaidSchedules.add(next);
                    }
                }
                // Copies the filtered schedules into a new list before storing them in the ref.
                Collection unpaid = CollectionsKt.toList(unpaidSchedules);
                if (!unpaid.isEmpty()) {
                    orderId.element = subscriptionOrderModel.getOrderId();
                    unpaidInstalments.element = unpaid;
                    break;
                }
            }
            Iterable<ScheduleModel> iterable = (Iterable) unpaidInstalments.element;
            // Starts at zero, so with no unpaid instalments the total is 0 and the button still
            // shows a formatted zero price.
            BigDecimal sum = BigDecimal.valueOf(0L);
            Intrinsics.checkNotNullExpressionValue(sum, "valueOf(this.toLong())");
            for (ScheduleModel scheduleModel : iterable) {
                sum = sum.add(scheduleModel.getAmount());
                Intrinsics.checkNotNullExpressionValue(sum, "this.add(other)");
            }
            BigDecimal totalAmount = sum;
            String formatBigDecimalPrice = AppUtils.INSTANCE.formatBigDecimalPrice(totalAmount, true);
            RegularizeSubscriptionActivity regularizeSubscriptionActivity = RegularizeSubscriptionActivity.this;
            int textRes = R.string.regularize_subscription_pay;
            Button button = getBindingOf(regularizeSubscriptionActivity).bottomButton;
            // The label is set before validity is checked, so it also changes on the error path.
            button.setText(regularizeSubscriptionActivity.getString(textRes, formatBigDecimalPrice));
            // French month names; getDebitDate is passed as a Long, which SimpleDateFormat formats
            // as epoch milliseconds.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM yyyy", Locale.FRANCE);
            Iterable instalments = (Iterable) unpaidInstalments.element;
            // Groups the instalments by debit month
            LinkedHashMap byMonth = new LinkedHashMap();
            for (Object instalment : instalments) {
                String month = simpleDateFormat.format(Long.valueOf(((ScheduleModel) instalment).getDebitDate()));
                Object group = byMonth.get(month);
                if (group == null) {
                    group = new ArrayList();
                    byMonth.put(month, group);
                }
                ((List) group).add(instalment);
            }
            ScheduleAdapter adapterOf = getAdapterOf(RegularizeSubscriptionActivity.this);
            if (adapterOf != null) {
                // The adapter gets the grouped instalments before the check below, so the list is
                // filled even when the error dialog follows.
                adapterOf.setLevys(byMonth);
            }
            // Payment needs a stored client, a chosen order and at least one unpaid instalment;
            // otherwise the error dialog is shown and the button stays disabled.
            if (getClientOf(RegularizeSubscriptionActivity.this) == null || orderId.element == null || ((Collection) unpaidInstalments.element).isEmpty()) {
                String string = RegularizeSubscriptionActivity.this.getString(R.string.error_message_api__1);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_message_api__1)");
                ErrorDialogFragment2.Companion companion = ErrorDialogFragment2.Companion;
                FragmentManager fragmentManager = RegularizeSubscriptionActivity.this.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                ErrorDialogFragment2.Companion.show$default(companion, fragmentManager, string, true, 0, 8, null);
                return;
            }
            getBindingOf(RegularizeSubscriptionActivity.this).contentHeader.progressBar.setVisibility(View.GONE);
            getBindingOf(RegularizeSubscriptionActivity.this).recyclerView.setVisibility(View.VISIBLE);
            // The lambda captures the refs rather than copies of their current values; totalAmount
            // is fixed by now.
            button.setOnClickListener(view -> onConfirmClick(RegularizeSubscriptionActivity.this, orderId, totalAmount, unpaidInstalments, view));
            Button button2 = getBindingOf(RegularizeSubscriptionActivity.this).bottomButton;
            Intrinsics.checkNotNullExpressionValue(button2, "binding.bottomButton");
            // The only place the pay button becomes enabled after onCreate disabled it.
            ViewUtils.enable(button2);
        }

        @Override
        public void onSuccess(Object obj) {
            onSuccess((List<SubscriptionOrderModel>) obj);
        }

        @Override
        public FragmentManager getFragmentHost() {
            FragmentManager fragmentManager = RegularizeSubscriptionActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            return fragmentManager;
        }

        @Override
        public RegularizeSubscriptionActivity getContext() {
            return RegularizeSubscriptionActivity.this;
        }
    }

    /**
     * Handles the payment-link response; its notifyResult re-enables the pay button so the user
     * can try again after a failed request.
     */
    public final class PaymentUrlCallback extends SnackbarPresenter<String> {

        @Override
        public void onFailure(String message) {
            super.onFailure(message);
            String string = RegularizeSubscriptionActivity.this.getString(R.string.error_message_api__1);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_message_api__1)");
            ErrorDialogFragment2.Companion companion = ErrorDialogFragment2.Companion;
            FragmentManager fragmentManager = RegularizeSubscriptionActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            ErrorDialogFragment2.Companion.show$default(companion, fragmentManager, string, true, 0, 8, null);
        }

        @Override
        public void notifyResult(boolean errorShown) {
            getBindingOf(RegularizeSubscriptionActivity.this).contentHeader.progressBar.setVisibility(View.GONE);
            getBindingOf(RegularizeSubscriptionActivity.this).recyclerView.setVisibility(View.VISIBLE);
            Button button = getBindingOf(RegularizeSubscriptionActivity.this).bottomButton;
            Intrinsics.checkNotNullExpressionValue(button, "binding.bottomButton");
            ViewUtils.enable(button);
        }

        @Override
        public void onSuccess(String str) {
            if (str != null) {
                RegularizeSubscriptionActivity regularizeSubscriptionActivity = RegularizeSubscriptionActivity.this;
                regularizeSubscriptionActivity.startActivityForResult(RegularizePaymentActivity.Companion.createIntent(regularizeSubscriptionActivity, str), 50);
            }
        }

        @Override
        public FragmentManager getFragmentHost() {
            FragmentManager fragmentManager = RegularizeSubscriptionActivity.this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            return fragmentManager;
        }

        @Override
        public RegularizeSubscriptionActivity getContext() {
            return RegularizeSubscriptionActivity.this;
        }
    }

    /**
     * Inflates the RecyclerListBinding for binding$delegate with the activity's LayoutInflater and
     * no parent view.
     */
    public static final class BindingInflater extends Lambda implements Function0 {
        final AppCompatActivity activity;

        public BindingInflater(AppCompatActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final ViewBinding invoke() {
            LayoutInflater layoutInflater = this.activity.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
            return RecyclerListBinding.inflate(layoutInflater);
        }
    }
}
