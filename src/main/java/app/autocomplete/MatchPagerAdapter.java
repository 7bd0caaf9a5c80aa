/*
 * Builds one ViewPager page per ticket info of a single match, each page showing the match header
 * and that ticket. instantiateItem inflates a summary layout, adds it to the container, fills the
 * header from the match session and binds the ticket at the page position with the stored labels,
 * icons and click listener, then returns the page root. That root is the page key:
 * isViewFromObject matches it by equality and destroyItem removes it. Every page shares the match,
 * labels and listener given to the constructor.
 */
package app.autocomplete;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import app.binding.SummaryBinding;
import app.model.MatchItem;
import app.model.TicketWithSession;
import app.ui.AppUtils;
import app.ui.MatchHeaderHolder;
import app.util.ViewUtils;

import com.squareup.picasso.Picasso;

import fr.nordetec.dtticketing.core.model.SessionModel;
import fr.nordetec.dtticketing.core.model.TicketInfoModel;

import kotlin.jvm.internal.Intrinsics;

public final class MatchPagerAdapter extends PagerAdapter {

    /**
     * Supplies the session for every page header and the ticket-info list, whose size is the page
     * count and whose index is the page position.
     */
    private final MatchItem match;
    private final boolean highlight;
    /**
     * This and the following label strings down to donated are passed unchanged, in this order, to
     * bindTicket for every page.
     */
    private final String lentTicketTo;
    private final String onSale;
    private final String onSaleSuspended;
    private final String beingPurchased;
    private final String modify;
    private final String view;
    private final String myTicket;
    private final String otherTicket;
    private final String sold;
    private final String donated;
    private final Drawable iconPrimary;
    private final Drawable iconSecondary;
    private final View.OnClickListener clickListener;
    /**
     * Paired with the match in the MatchTag put on each page header.
     */
    private final int tagId;
    private final Picasso picasso;

    @Override
    public float getPageWidth(int position) {
        // Scales the default width by 15/16, so with the default of 1.0 each page takes 0.9375 of
        // the pager and part of the next page stays in view.
        return super.getPageWidth(position) * (float)15 / (float)16;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from((Context)container.getContext());
        // Inflated without attaching so that the next lines add it to the container themselves,
        // since a PagerAdapter page must be added by instantiateItem.
        final SummaryBinding summaryBinding = SummaryBinding.inflate(inflater, container, false);
        summaryBinding.itemMatchHeaderLight.header.setTag(new MatchListAdapter.MatchTag(this.match, this.tagId));
        container.addView((View)summaryBinding.getRoot());
        FrameLayout frameLayout = summaryBinding.getRoot();
        MatchHeaderHolder matchHeaderHolder = new MatchHeaderHolder(frameLayout);
        matchHeaderHolder.populateMatchHeader(this.match.getSession(), this.picasso, null);
        // Position runs from 0 to getCount() - 1, so it directly indexes the ticket-info list;
        // page 2 shows the third ticket info.
        TicketInfoModel ticketInfoModel = (TicketInfoModel) this.match.getTicketInfos().get(position);
        SessionModel sessionModel = this.match.getSession();
        TicketWithSession ticketWithSession = new TicketWithSession(sessionModel, ticketInfoModel);
        View.OnClickListener onClickListener = this.clickListener;
        boolean highlight = this.highlight;
        String lentTicketTo = this.lentTicketTo;
        String onSale = this.onSale;
        String onSaleSuspended = this.onSaleSuspended;
        String beingPurchased = this.beingPurchased;
        String modify = this.modify;
        String viewLabel = this.view;
        String myTicket = this.myTicket;
        String otherTicket = this.otherTicket;
        String sold = this.sold;
        String donated = this.donated;
        Drawable iconPrimary = this.iconPrimary;
        Drawable iconSecondary = this.iconSecondary;
        ConstraintLayout constraintLayout = summaryBinding.itemMatchHeaderLight.header;
        matchHeaderHolder.bindTicket(ticketWithSession, onClickListener, highlight, lentTicketTo, onSale, onSaleSuspended, beingPurchased, modify, viewLabel, myTicket, otherTicket, sold, donated, iconPrimary, iconSecondary, true, constraintLayout);
        // Read once here; the click handler below uses this captured value for the event end while
        // it reads the session start time again for the event start.
        long startTime = this.match.getSession().getStartTime();
        ImageButton imageButton = summaryBinding.itemMatchHeaderLight.btnAddToCalendar;
        // The calendar button shows only for an active session whose final schedule is set.
        ViewUtils.setVisible((View)imageButton, this.match.getSession().isActiveSession() && this.match.getSession().getFinalScheduleSet());
        // The event takes the session label as its title and an empty string as its description.
        summaryBinding.itemMatchHeaderLight.btnAddToCalendar.setOnClickListener(v -> {
            AppUtils appUtils = AppUtils.INSTANCE;
            Context context = container.getContext();
            // the calendar entry ends 100 minutes after the start
            appUtils.addCalendarEvent(context, String.valueOf(this.match.getSession().getSessionLabel()), "", this.match.getSession().getStartTime(), startTime + 6000000);
        });
        FrameLayout frameLayout2 = summaryBinding.getRoot();
        // The root is the key object; isViewFromObject and destroyItem both rely on it being the
        // same view that was added to the container.
        return frameLayout2;
    }

    @Override
    public int getCount() {
        return this.match.getTicketInfos().size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view returned by instantiateItem, so it can be removed directly.
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page belongs to its key when the view equals the root returned for it.
        return Intrinsics.areEqual((Object)view, object);
    }

    public MatchPagerAdapter(MatchItem matchItem, boolean highlight, String lentTicketTo, String onSale, String onSaleSuspended, String beingPurchased, String modify, String view, String myTicket, String otherTicket, String sold, String donated, Drawable iconPrimary, Drawable iconSecondary, View.OnClickListener onClickListener, int tagId, Picasso picasso) {
        this.match = matchItem;
        this.highlight = highlight;
        this.lentTicketTo = lentTicketTo;
        this.onSale = onSale;
        this.onSaleSuspended = onSaleSuspended;
        this.beingPurchased = beingPurchased;
        this.modify = modify;
        this.view = view;
        this.myTicket = myTicket;
        this.otherTicket = otherTicket;
        this.sold = sold;
        this.donated = donated;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.clickListener = onClickListener;
        this.tagId = tagId;
        this.picasso = picasso;
    }
}
