/*
 * Feeds a RecyclerView with one header row followed by one row per ticket of a session listing.
 * The header shows the match, a read-only listing price, an option icon, the price range and an
 * edit button; each ticket row shows its title, seat details, bank details and, on some rows, a
 * cancel-resell action. Labels and colors are resolved lazily from the constructor's context and
 * read by the inner holders through static accessors. The ticket list is sorted once in the
 * constructor, and each ticket row's adapter position is one more than its index in that list. The
 * listener decides ownership and edit rights and receives the cancel and edit actions.
 */
package app.autocomplete;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HeaderBinding;
import app.binding.SeatDetailBinding;
import app.network.AppSession;
import fr.quabelia.ticketing.R;
import app.ui.AppUtils;
import app.ui.BaseViewHolder;
import app.ui.MatchHeaderHolder;
import app.util.ViewUtils;

import com.squareup.picasso.Picasso;

import fr.nordetec.dtticketing.core.model.BankingInformations;
import fr.nordetec.dtticketing.core.model.ListingStatModel;
import fr.nordetec.dtticketing.core.model.SeatingModel;
import fr.nordetec.dtticketing.core.model.SessionModel;
import fr.nordetec.dtticketing.core.model.Ticket;
import fr.nordetec.dtticketing.core.model.TicketOwnerModel;
import fr.nordetec.dtticketing.core.model.ZndOptionListModel;
import fr.nordetec.dtticketing.views.BiColorTextView;
import fr.nordetec.dtticketing.views.PriceEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TicketListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Answers the ownership and edit-permission checks and receives the cancel-resell and edit
     * requests from the rows.
     */
    private final TicketListener listener;
    private final SessionModel session;
    private final ZndOptionListModel optionList;
    private ListingStatModel listingStat;
    /**
     * Held by reference, so the constructor's sort reorders the caller's list in place.
     */
    private ArrayList<Pair<BankingInformations, Ticket>> tickets;
    /**
     * Listing price shown read-only in the header.
     */
    private float price;
    /**
     * Each lazy is evaluated on its first read through its getter, loading the string or color
     * from the constructor's context, and is then reused for the adapter's lifetime.
     */
    private final Lazy myTicketText$delegate;
    private final Lazy ticketOfLabel$delegate;
    private final Lazy accessLabel$delegate;
    private final Lazy rowLabel$delegate;
    private final Lazy seatLabel$delegate;
    private final Lazy priceLabel$delegate;
    private final Lazy betweenLabel$delegate;
    private final Lazy textColor$delegate;
    private final Lazy spanColor$delegate;
    private final Picasso picasso;

    @Override
    public int getItemViewType(int position) {
        // the first row is the listing header, the following rows are tickets
        return position == 0 ? 0 : 1;
    }

    /**
     * View type 1 inflates a ticket cell; type 0 leaves the switch through its empty case and
     * inflates the header; any other type gets a bare BaseViewHolder, which onBindViewHolder
     * leaves unbound.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            default: {
                return new BaseViewHolder(parent);
            }
            case 1: {
                View view = LayoutInflater.from((Context)parent.getContext()).inflate(R.layout.ticket_cell, parent, false);
                return new TicketViewHolder(view);
            }
            case 0:
        }
        View view = LayoutInflater.from((Context)parent.getContext()).inflate(R.layout.details_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Ticket rows are shifted by the header: adapter position 3 binds tickets index 2, and
        // that index, not the adapter position, is what the holder uses for its seat and edge
        // checks.
        if (holder instanceof TicketViewHolder) {
            ((TicketViewHolder)holder).bind(this.tickets.get(position - 1), position - 1);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder)holder).bind(this.session);
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops any running animation so it does not carry over into the row this view is rebound
        // to.
        holder.itemView.clearAnimation();
    }

    private final String getMyTicketText() {
        // Casts the lazily loaded value; the other getters below work the same way.
        return (String)this.myTicketText$delegate.getValue();
    }

    private final String getTicketOfLabel() {
        return (String)this.ticketOfLabel$delegate.getValue();
    }

    private final String getAccessLabel() {
        return (String)this.accessLabel$delegate.getValue();
    }

    private final String getRowLabel() {
        return (String)this.rowLabel$delegate.getValue();
    }

    private final String getSeatLabel() {
        return (String)this.seatLabel$delegate.getValue();
    }

    private final String getPriceLabel() {
        return (String)this.priceLabel$delegate.getValue();
    }

    private final String getBetweenLabel() {
        return (String)this.betweenLabel$delegate.getValue();
    }

    private final int getTextColor() {
        return (Integer)this.textColor$delegate.getValue();
    }

    private final int getSpanColor() {
        return (Integer)this.spanColor$delegate.getValue();
    }

    public final ZndOptionListModel getOptionList() {
        return this.optionList;
    }

    public final ListingStatModel getListingStat() {
        return this.listingStat;
    }

    public final float getPrice() {
        return this.price;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty ticket list still shows the header alone.
        return this.tickets.size() + 1;
    }

    /**
     * These static accessors let the inner holders reach the outer adapter's private fields and
     * lazy getters.
     */
    public static final /* synthetic */ TicketListener access$getListener$p(TicketListAdapter ticketListAdapter) {
        return ticketListAdapter.listener;
    }

    public static final /* synthetic */ ArrayList access$getTickets$p(TicketListAdapter ticketListAdapter) {
        return ticketListAdapter.tickets;
    }

    public static final /* synthetic */ int access$getTextColor$p(TicketListAdapter ticketListAdapter) {
        return ticketListAdapter.getTextColor();
    }

    public static final /* synthetic */ int access$getSpanColor$p(TicketListAdapter ticketListAdapter) {
        return ticketListAdapter.getSpanColor();
    }

    public static final /* synthetic */ String access$getAccessLabel$p(TicketListAdapter ticketListAdapter) {
        return ticketListAdapter.getAccessLabel();
    }

    public static final /* synthetic */ String access$getRowLabel$p(TicketListAdapter ticketListAdapter) {
        return ticketListAdapter.getRowLabel();
    }

    public static final /* synthetic */ String access$getSeatLabel$p(TicketListAdapter ticketListAdapter) {
        return ticketListAdapter.getSeatLabel();
    }

    public static final /* synthetic */ Picasso access$getPicasso$p(TicketListAdapter ticketListAdapter) {
        return ticketListAdapter.picasso;
    }

    public static final /* synthetic */ String access$getPriceLabel$p(TicketListAdapter ticketListAdapter) {
        return ticketListAdapter.getPriceLabel();
    }

    public static final /* synthetic */ String access$getBetweenLabel$p(TicketListAdapter ticketListAdapter) {
        return ticketListAdapter.getBetweenLabel();
    }

    public static final /* synthetic */ String access$getMyTicketText$p(TicketListAdapter ticketListAdapter) {
        return ticketListAdapter.getMyTicketText();
    }

    public static final /* synthetic */ String access$getTicketOfLabel$p(TicketListAdapter ticketListAdapter) {
        return ticketListAdapter.getTicketOfLabel();
    }

    /**
     * The context is captured by the lazy loaders and used right away to obtain the shared
     * Picasso.
     */
    public TicketListAdapter(final Context context, TicketListener ticketListener, SessionModel sessionModel, ArrayList<Pair<BankingInformations, Ticket>> tickets, float price, ZndOptionListModel zndOptionListModel, ListingStatModel listingStatModel) {
        this.listener = ticketListener;
        this.session = sessionModel;
        this.tickets = tickets;
        this.price = price;
        this.optionList = zndOptionListModel;
        this.listingStat = listingStatModel;

        this.myTicketText$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return context.getString(R.string.my_ticket_label);
            }
        });
        this.ticketOfLabel$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return context.getString(R.string.ticket_of_label);
            }
        });
        this.accessLabel$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return context.getString(R.string.access_label);
            }
        });
        this.rowLabel$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return context.getString(R.string.row_label);
            }
        });
        this.seatLabel$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return context.getString(R.string.seat_label);
            }
        });
        this.priceLabel$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return context.getString(R.string.price_label);
            }
        });
        this.betweenLabel$delegate = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                return context.getString(R.string.between_label);
            }
        });
        this.textColor$delegate = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return ContextCompat.getColor(context, R.color.ticket_status_text);
            }
        });
        this.spanColor$delegate = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return ContextCompat.getColor(context, R.color.owner_highlight);
            }
        });
        // The shared Picasso, with Base64BitmapRequestHandler added. The header passes it on when
        // populating the match header.
        this.picasso = MatchHeaderHolder.sharedPicasso(context);
        // Zero or one ticket needs no ordering.
        if (this.tickets.size() > 1) {
            // tickets are ordered by the chain id of their seat
            List<Pair<BankingInformations, Ticket>> list = this.tickets;
            CollectionsKt.sortWith(list, new Comparator() {
                @Override
                public final int compare(Object first, Object second) {
                    SeatingModel seating = ((Ticket)((Pair) first).getSecond()).getSeating();
                    Long chainId = seating != null ? seating.getChainId() : null;
                    SeatingModel otherSeating = ((Ticket)((Pair) second).getSecond()).getSeating();
                    // compareValues puts a null chain id, or a missing seating, before any
                    // non-null id: chain ids 7, null, 3 end up as null, 3, 7, and equal ids keep
                    // their original relative order.
                    return ComparisonsKt.compareValues(chainId, otherSeating != null ? otherSeating.getChainId() : null);
                }
            });
        }
    }

    /**
     * Binds the single header row from the session plus the adapter's price, option list and
     * listing stats.
     */
    public final class HeaderViewHolder extends BaseViewHolder {

        private final HeaderBinding binding;

        public HeaderViewHolder(View view) {
            super(view);
            final HeaderBinding headerBinding = HeaderBinding.bind(view);
            this.binding = headerBinding;
        }

        /**
         * Every header view is set on each bind except rangeText, which is written only when a
         * range is known.
         */
        @SuppressLint("SetTextI18n")
        public final void bind(SessionModel sessionModel) {
            View view = this.itemView;
            // The header view is wrapped in a MatchHeaderHolder and filled from the session with
            // the adapter's Picasso.
            MatchHeaderHolder matchHeaderHolder = new MatchHeaderHolder(view);
            Picasso picasso = TicketListAdapter.access$getPicasso$p(TicketListAdapter.this);
            matchHeaderHolder.populateMatchHeader(sessionModel, picasso, null);
            // The price field is shown but disabled, as is the currency text, so the price is
            // display-only here.
            this.binding.priceInput.setVisibility(View.VISIBLE);
            this.binding.priceInput.setEnabled(false);
            this.binding.currencyText.setEnabled(false);
            TextView textView = this.binding.priceInput;
            AppUtils appUtils = AppUtils.INSTANCE;
            textView.setText(appUtils.formatFloatPrice(TicketListAdapter.this.getPrice(), false));
            PriceEditText priceEditText = this.binding.priceInput;
            CharSequence charSequence = priceEditText.getText();
            // Places the caret after the formatted price; null text puts it at 0.
            priceEditText.setSelection(charSequence != null ? charSequence.length() : 0);
            Context context = view.getContext();
            ZndOptionListModel zndOptionListModel = TicketListAdapter.this.getOptionList();
            // Top listing takes precedence over boost; if the option list is null or grants
            // neither, iconRes stays 0.
            boolean topListing = zndOptionListModel != null && zndOptionListModel.isTopListing(context);
            int iconRes;
            if (topListing) {
                iconRes = R.drawable.ic_top_listing;
            } else {
                zndOptionListModel = TicketListAdapter.this.getOptionList();
                boolean boost = zndOptionListModel != null && zndOptionListModel.isBoost(context);
                iconRes = boost ? R.drawable.ic_boost : 0;
            }
            // Zero means no option; the drawable is cleared before hiding so a reused header does
            // not keep an old icon.
            if (iconRes > 0) {
                this.binding.ivOptionIcon.setImageResource(iconRes);
                ImageView imageView = this.binding.ivOptionIcon;
                ViewUtils.show(imageView);
            } else {
                this.binding.ivOptionIcon.setImageDrawable(null);
                ImageView imageView = this.binding.ivOptionIcon;
                ViewUtils.hide(imageView);
            }
            // Marks the price field on its first bind; later binds find the tag already set and
            // leave it.
            if (!Intrinsics.areEqual(this.binding.priceInput.getTag(), (Object)"Initialized")) {
                this.binding.priceInput.setTag((Object)"Initialized");
            }
            ListingStatModel listingStatModel = TicketListAdapter.this.getListingStat();
            // Missing stats count as 0, and a range shows only when both bounds are positive: min
            // 12 and max 0 writes nothing, leaving rangeText as it was.
            float priceMin = listingStatModel != null ? listingStatModel.getPriceMin() : 0.0f;
            listingStatModel = TicketListAdapter.this.getListingStat();
            float priceMax = listingStatModel != null ? listingStatModel.getPriceMax() : 0.0f;
            if (priceMin > 0.0f && priceMax > 0.0f) {
                TextView rangeText = this.binding.rangeText;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(TicketListAdapter.access$getPriceLabel$p(TicketListAdapter.this));
                stringBuilder.append(" ");
                String betweenLabel = TicketListAdapter.access$getBetweenLabel$p(TicketListAdapter.this);
                Object[] objectArray = new Object[]{
                        appUtils.formatFloatPrice(priceMin, true),
                        appUtils.formatFloatPrice(priceMax, true)};
                // The between label is used as a format string that takes the formatted minimum,
                // then the maximum, and is appended after the price label and a space.
                String range = String.format(betweenLabel, Arrays.copyOf(objectArray, 2));
                stringBuilder.append(range);
                rangeText.setText((CharSequence)stringBuilder.toString());
            }
            // The currency sign is fixed to the euro symbol.
            this.binding.currencyText.setText((CharSequence)"\u20ac");
            TextView editButton = this.binding.btnEdit;
            // Visible only when the listener says the listing belongs to the current client; its
            // enabled state comes separately from isEditEnabled, so the button can show yet be
            // disabled.
            ViewUtils.setVisible(editButton, TicketListAdapter.access$getListener$p(TicketListAdapter.this).isOwnedBy(AppSession.INSTANCE.getClientId(view.getContext())));
            this.binding.btnEdit.setEnabled(TicketListAdapter.access$getListener$p(TicketListAdapter.this).isEditEnabled());
            this.binding.btnEdit.setOnClickListener(v -> TicketListAdapter.access$getListener$p(TicketListAdapter.this).onEditRequested());
        }

    }

    /**
     * Binds one ticket row from its banking-information and ticket pair and its index in the
     * sorted list.
     */
    public final class TicketViewHolder extends BaseViewHolder {

        private final SeatDetailBinding binding;

        public TicketViewHolder(View view) {
            super(view);
            final SeatDetailBinding seatDetailBinding = SeatDetailBinding.bind(view);
            this.binding = seatDetailBinding;
        }

        private final boolean isEdgePosition(int position) {
            // True for the first and last index: with 3 tickets, indexes 0 and 2 are edges and 1
            // is not; a single ticket at index 0 is always an edge.
            return position - 1 < 0 || position + 1 >= TicketListAdapter.access$getTickets$p((TicketListAdapter)TicketListAdapter.this).size();
        }

        public final void bind(Pair<BankingInformations, Ticket> ticketInfo, final int position) {
            Ticket ticket = ticketInfo.getSecond();
            Context context = this.itemView.getContext();
            // The current client id drives both checks: whether the listener counts the listing as
            // the client's, and whether this ticket's owner is the client.
            long clientId = AppSession.INSTANCE.getClientId(context);
            boolean ownedByClient = TicketListAdapter.access$getListener$p(TicketListAdapter.this).isOwnedBy(clientId);
            TicketOwnerModel ticketOwnerModel = ticket.getOwner();
            // A ticket without an owner or customer id is never the client's own.
            boolean ownTicket = Intrinsics.areEqual((Object)(ticketOwnerModel != null ? ticketOwnerModel.getCustomerId() : null), (Object)clientId);
            if (ownTicket) {
                this.binding.detailTitle.setText((CharSequence)TicketListAdapter.access$getMyTicketText$p(TicketListAdapter.this));
            } else {
                TextView textView = this.binding.detailTitle;
                String ticketOfLabel = TicketListAdapter.access$getTicketOfLabel$p(TicketListAdapter.this);
                Object[] args = new Object[1];
                TicketOwnerModel owner = ticket.getOwner();
                args[0] = owner != null ? owner.getFirstName() : null;
                // The ticket-of label is a format string taking the owner's first name, which is
                // null when the ticket has no owner.
                String title = String.format(ticketOfLabel, Arrays.copyOf(args, 1));
                textView.setText((CharSequence)title);
            }
            // Cancel resell is offered for the client's own ticket when the listener does not
            // count the listing as the client's, and only on edge rows; the click listener is set
            // even when the view ends up hidden.
            if (!ownedByClient && ownTicket) {
                TextView cancelResell = this.binding.cancelResell;
                ViewUtils.setVisible(cancelResell, this.isEdgePosition(position));
                this.binding.cancelResell.setOnClickListener(v -> TicketListAdapter.access$getListener$p(TicketListAdapter.this).onCancelResell(ticket));
            } else {
                // Hidden explicitly so a recycled row does not keep the action from a previous
                // ticket.
                TextView textView = this.binding.cancelResell;
                textView.setVisibility(View.GONE);
            }
            TextView textView = this.binding.endLabel;
            // The end label gets its color but is hidden on every bind.
            textView.setTextColor(TicketListAdapter.access$getTextColor$p(TicketListAdapter.this));
            textView = this.binding.endLabel;
            textView.setVisibility(View.GONE);
            SeatingModel seatingModel = ticket.getSeating();
            // Without seating, the seat texts and seat view are left untouched and keep what an
            // earlier bind set.
            if (seatingModel != null) {
                TicketListAdapter ticketListAdapter = TicketListAdapter.this;
                BiColorTextView primaryView = this.binding.primary;
                String accessLabel = TicketListAdapter.access$getAccessLabel$p(ticketListAdapter);
                String stairs = seatingModel.getStairs();
                // A null part becomes an empty value beside its label.
                primaryView.setColoredText(accessLabel, stairs == null ? "" : stairs);
                BiColorTextView secondaryView = this.binding.secondary;
                String rowLabel = TicketListAdapter.access$getRowLabel$p(ticketListAdapter);
                String row = seatingModel.getRow();
                secondaryView.setColoredText(rowLabel, row == null ? "" : row);
                BiColorTextView tertiaryView = this.binding.tertiary;
                String seatLabel = TicketListAdapter.access$getSeatLabel$p(ticketListAdapter);
                String seatNumber = seatingModel.getSeatNumber();
                tertiaryView.setColoredText(seatLabel, seatNumber != null ? seatNumber : "");
                // A null isRandom counts as not random; the seat view shows only for non-random
                // seating in a listing of more than one ticket, so index 2 of 4 tickets selects
                // seat 2 out of 4.
                if (!Intrinsics.areEqual(seatingModel.isRandom(), Boolean.TRUE) && TicketListAdapter.access$getTickets$p(ticketListAdapter).size() != 1) {
                    this.binding.seat.setVisibility(View.VISIBLE);
                    this.binding.seat.setSelectedSeat(position);
                    this.binding.seat.setNumberOfSeats(TicketListAdapter.access$getTickets$p(ticketListAdapter).size());
                } else {
                    this.binding.seat.setVisibility(View.GONE);
                }
            }
            BankingInformations informations = ticketInfo.getFirst();
            // Bank text is the IBAN and bank name joined by " - " when the IBAN is present and not
            // blank, otherwise null.
            String iban = informations != null ? informations.getIban() : null;
            String bankText;
            if (iban == null || StringsKt.isBlank(iban)) {
                bankText = null;
            } else {
                bankText = iban + " - " + informations.getBankName();
            }
            // For the client's own ticket the row shows the beneficiary label with the highlighted
            // owner name, then the bank text on a second line when there is one; for other tickets
            // it shows the bank text after an IBAN prefix or clears the value.
            if (ownTicket) {
                TicketOwnerModel owner = ticket.getOwner();
                SpannableString ownerName = new SpannableString(owner != null ? owner.fullName() : null);
                // The color covers the whole owner name and does not extend to text inserted
                // at its edges.
                ownerName.setSpan(new ForegroundColorSpan(TicketListAdapter.access$getSpanColor$p(TicketListAdapter.this)), 0, ownerName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                String beneficiaryLabel = this.itemView.getContext().getString(R.string.payout_beneficiary_label);
                if (bankText == null || StringsKt.isBlank(bankText)) {
                    this.binding.detailValue.setText(TextUtils.concat(beneficiaryLabel, " ", ownerName));
                } else {
                    SpannableString bankInfo = new SpannableString(bankText);
                    this.binding.detailValue.setText(TextUtils.concat(beneficiaryLabel, " ", ownerName, "\n", bankInfo));
                }
            } else if (bankText == null || StringsKt.isBlank(bankText)) {
                // Cleared so a recycled row does not keep another ticket's details.
                this.binding.detailValue.setText(null);
            } else {
                SpannableString bankInfo = new SpannableString(bankText);
                this.binding.detailValue.setText(TextUtils.concat("IBAN: ", bankInfo));
            }
        }
    }

    /**
     * Callbacks the adapter relies on: the ownership and edit checks are read on every bind, and
     * the two actions fire on button clicks.
     */
    public static interface TicketListener {
        public void onCancelResell(Ticket ticket);

        public boolean isEditEnabled();

        public void onEditRequested();

        /**
         * Called with the current client's id, boxed from the long read from AppSession.
         */
        public boolean isOwnedBy(Long customerId);
    }
}
