/*
 * Fills a ViewPager with one card per subscription, showing the first seating's details, a fixed
 * title, a subtitle formatted from the order id and status label, and a print button when the
 * ticket format allows it. Card labels come from seven lazy values, each backed by one of the
 * supplier classes, so each string resource is read once per adapter and only when a card first
 * needs it. instantiateItem adds each inflated card to the container and returns the view itself
 * as the page key, which isViewFromObject and destroyItem depend on. Taps on the print button go
 * to the SubscriptionSelectListener with that card's subscription.
 */
package app.autocomplete;

import fr.quabelia.ticketing.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import fr.nordetec.dtticketing.core.model.SeatingModel;
import fr.nordetec.dtticketing.core.model.StatusModel;
import fr.nordetec.dtticketing.core.model.SubscriptionModel;
import fr.nordetec.dtticketing.core.model.TicketFormatModel;
import fr.nordetec.dtticketing.views.BiColorTextView;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.util.ViewUtils;

/**
 * Pager adapter showing subscription cards.
 */
public final class SubscriptionPagerAdapter extends PagerAdapter {

    /**
     * May be null; getCount then reports 0 pages, so instantiateItem is never asked for a
     * position.
     */
    @Nullable
    private final List<SubscriptionModel> subscriptions;
    @NonNull
    private final SubscriptionSelectListener listener;
    /**
     * Each lazy value calls its supplier on the first getValue and returns the cached string
     * afterwards.
     */
    @NonNull private final Lazy stairsLabel$delegate;
    @NonNull private final Lazy rowLabel$delegate;
    @NonNull private final Lazy seatNumberLabel$delegate;
    @NonNull private final Lazy standLabel$delegate;
    @NonNull private final Lazy gateLabel$delegate;
    @NonNull private final Lazy subtitleFormat$delegate;
    @NonNull private final Lazy titleText$delegate;

    public SubscriptionPagerAdapter(@NonNull Context context, @Nullable List<SubscriptionModel> subscriptions, @NonNull SubscriptionSelectListener listener) {
        super();
        this.subscriptions = subscriptions;
        this.listener = listener;

        stairsLabel$delegate = LazyKt.lazy(new StairsLabelSupplier(context));
        rowLabel$delegate = LazyKt.lazy(new RowLabelSupplier(context));
        seatNumberLabel$delegate = LazyKt.lazy(new SeatNumberLabelSupplier(context));
        standLabel$delegate = LazyKt.lazy(new StandLabelSupplier(context));
        gateLabel$delegate = LazyKt.lazy(new GateLabelSupplier(context));
        subtitleFormat$delegate = LazyKt.lazy(new SubtitleFormatSupplier(context));
        titleText$delegate = LazyKt.lazy(new TitleTextSupplier(context));
    }

    /**
     * Forwards the card's subscription to the listener; the clicked view is ignored.
     */
    private static void onCardClick(SubscriptionPagerAdapter adapter, SubscriptionModel subscriptionModel, View view) {
        adapter.listener.onSubscriptionSelected(subscriptionModel);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup ctr, int pos, @NonNull Object view) {
        // The page object is the card view itself, as returned by instantiateItem, so it can be
        // removed directly.
        ctr.removeView((View) view);
    }

    @Override
    public float getPageWidth(int position) {
        // A single card takes the full width; otherwise each page is 80 percent of the default
        // width, so for a default of 1.0 each card gets 0.8 and the next card peeks in.
        if (getCount() == 1) {
            return super.getPageWidth(position);
        } else {
            // Size of items in the ViewPager
            return super.getPageWidth(position) * 80 / 100;
        }
    }

    @Override
    public int getCount() {
        if (subscriptions != null) {
            return subscriptions.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {

        // Identity check works because instantiateItem returns the inflated view as the page key.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false and added manually on the next line, so the view
        // reference is the card rather than the container.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_subscription, container, false);
        container.addView(view);
        SubscriptionModel subscriptionModel = null;
        if (subscriptions != null) {
            subscriptionModel = subscriptions.get(position);
        }
        // A null entry still yields an added card, but one left with its layout defaults.
        if (subscriptionModel != null) {
            TicketFormatModel format = subscriptionModel.getFormat();
            FrameLayout printButton = view.findViewById(R.id.item_subscription_fl_print);
            // Both flags must be exactly Boolean.TRUE; a null flag counts as false, which hides
            // the button and clears its listener.
            if (Intrinsics.areEqual(format.isPrintAtHome(), Boolean.TRUE) && Intrinsics.areEqual(format.isCardPrinting(), Boolean.TRUE)) {
                // The null checks let a layout without the print button skip this step instead of
                // failing.
                if (printButton != null) {
                    ViewUtils.show(printButton);
                }
                if (printButton != null) {
                    final SubscriptionModel clickedModel = subscriptionModel;
                    printButton.setOnClickListener(view1 -> onCardClick(SubscriptionPagerAdapter.this, clickedModel, view1));
                }
            } else {
                if (printButton != null) {
                    ViewUtils.hide(printButton);
                }
                if (printButton != null) {
                    printButton.setOnClickListener(null);
                }
            }

            SeatingModel seating = null;

            List<SeatingModel> seatings = subscriptionModel.getSeatings();
            if (seatings != null && !seatings.isEmpty()) {
                // Only the first seating is shown. With a null or empty list, the seat fields keep
                // their layout defaults.
                seating = seatings.get(0);
            }

            // Each seat field is written as its cached label plus the value, with a null value
            // passed as an empty string.
            if (seating != null) {
                String stairs = seating.getStairs();
                ((BiColorTextView) view.findViewById(R.id.item_subscription_bctv_stairs)).setBoldColoredText(getStairsLabel(), stairs == null ? "" : stairs);
                String row = seating.getRow();
                ((BiColorTextView) view.findViewById(R.id.item_subscription_bctv_row)).setBoldColoredText(getRowLabel(), row == null ? "" : row);
                String seatNumber = seating.getSeatNumber();
                ((BiColorTextView) view.findViewById(R.id.item_subscription_bctv_seat_number)).setBoldColoredText(getSeatNumberLabel(), seatNumber == null ? "" : seatNumber);
                String stand = seating.getStand();
                ((BiColorTextView) view.findViewById(R.id.item_subscription_bctv_stand)).setBoldColoredText(getStandLabel(), stand == null ? "" : stand);
                String gate = seating.getGate();
                ((BiColorTextView) view.findViewById(R.id.item_subscription_bctv_gate)).setBoldColoredText(getGateLabel(), gate == null ? "" : gate);
            }

            ((TextView) view.findViewById(R.id.item_subscription_tv_title)).setText(getTitleText());

            // The subtitle format receives the order id and the status label, with null in place
            // of the label when the status is missing.
            TextView titleTextView = (TextView) view.findViewById(R.id.item_subscription_tv_subtitle);
            String mSubtitle = getSubtitleFormat();
            StatusModel status = subscriptionModel.getMStatus();
            Object[] args = new Object[] {
                    subscriptionModel.getMOrderId(),
                    status != null ? status.getStatusLabel() : null
            };
            // Arrays.copyOf with length 2 yields the same two arguments in a new array.
            String subTitle = String.format(mSubtitle, Arrays.copyOf(args, 2));
            titleTextView.setText(subTitle);
        }

        return view;
    }

    @NonNull
    private String getStairsLabel() {
        return (String) this.stairsLabel$delegate.getValue();
    }

    @NonNull
    private String getRowLabel() {
        return (String) this.rowLabel$delegate.getValue();
    }

    @NonNull
    private String getSeatNumberLabel() {
        return (String) this.seatNumberLabel$delegate.getValue();
    }

    @NonNull
    private String getStandLabel() {
        return (String) this.standLabel$delegate.getValue();
    }

    @NonNull
    private String getGateLabel() {
        return (String) this.gateLabel$delegate.getValue();
    }

    @NonNull
    private String getSubtitleFormat() {
        return (String) this.subtitleFormat$delegate.getValue();
    }

    @NonNull
    private String getTitleText() {
        return (String) this.titleText$delegate.getValue();
    }

    /**
     * Implemented by the host to react when the print button of a subscription card is tapped.
     */
    public interface SubscriptionSelectListener {

        void onSubscriptionSelected(@NonNull SubscriptionModel subscriptionModel);

    }
}
