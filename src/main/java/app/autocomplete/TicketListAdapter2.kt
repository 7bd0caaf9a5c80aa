/*
 * Builds a RecyclerView list for a ticket listing: a header row for the session and price entry,
 * one row per ticket, and a trailing action row. Position 0 is the header, the last position is
 * the action row, and every position between maps to tickets[position - 1]. The price the user
 * types in the header is kept in the adapter's price and priceInput fields. Each edit recomputes
 * the header's scrolling stats note and is reported to the Listener, which also supplies client,
 * face-value and sale-price data. Clicks from all row types go to the adapter's single onClick,
 * which forwards them to the Listener or opens a bubble popup.
 */
package app.autocomplete

import fr.quabelia.ticketing.R

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.binding.FrameBinding
import app.binding.PriceBinding
import app.binding.SeatDetailBinding

import app.ui.AppUtils
import app.ui.BubblePopup
import app.ui.HeaderViewHolder
import app.ui.MatchHeaderHolder

import com.squareup.picasso.Picasso

import fr.nordetec.dtticketing.core.model.ClientInfoModel
import fr.nordetec.dtticketing.core.model.ListingStatModel
import fr.nordetec.dtticketing.core.model.SessionModel
import fr.nordetec.dtticketing.core.model.TicketInfoModel
import fr.nordetec.dtticketing.core.model.ZndOptionListModel

import app.util.DimensionUtils
import app.util.ViewUtils

import java.util.Comparator

import kotlin.math.max
import kotlin.math.roundToInt

class TicketListAdapter2(
    private val context: Context,
    private val session: SessionModel,
    private val optionList: ZndOptionListModel?,
    private val tickets: ArrayList<TicketInfoModel>,
    private val listener: Listener,
    private var price: Float,
    var listingStats: ListingStatModel? = null
) : RecyclerView.Adapter<HeaderViewHolder>(), View.OnClickListener {

    companion object

    /**
     * Holds only the most recently opened bubble popup, so dismissPopup can close it later.
     */
    private var popup: PopupWindow? = null
    private val ownerSeasonLabel: String by lazy { context.getString(R.string.owner_season_label) }
    private val listingOwnerLabel: String by lazy { context.getString(R.string.listing_owner_label) }
    private val ticketOfLabel: String by lazy { context.getString(R.string.ticket_of_label) }
    private val accessLabel: String by lazy { context.getString(R.string.access_label) }
    private val rowLabel: String by lazy { context.getString(R.string.row_label) }
    private val seatLabel: String by lazy { context.getString(R.string.seat_label) }
    private val priceRangeLabel: String by lazy { context.getString(R.string.price_range_label) }
    private val betweenLabel: String by lazy { context.getString(R.string.between_label) }
    private val sellsLabel: String by lazy { context.getString(R.string.sells_label) }
    private val sellsOtherLabel: String by lazy { context.getString(R.string.sells_other_label) }

    private val normalColor: Int by lazy { ContextCompat.getColor(context, R.color.normal_text) }
    private val errorColor: Int by lazy { ContextCompat.getColor(context, R.color.error_text) }
    private val spanColor: Int by lazy { ContextCompat.getColor(context, R.color.highlight_text) }
    /**
     * Raw text of the price field, starting from the formatted constructor price; bindSession
     * writes it back into the field so a rebound header shows what was last typed.
     */
    private var priceInput: String? = AppUtils.formatFloatPrice(price, false)

    /**
     * The shared Picasso instance, that can also load images through Base64BitmapRequestHandler.
     */
    private val picasso: Picasso = MatchHeaderHolder.sharedPicasso(context)

    /**
     * Sorting is skipped for zero or one ticket, since there is nothing to order.
     */
    private fun sortTickets() {
        if (tickets.size > 1) tickets.sortWith(TicketSeatComparator())
    }

    fun addTickets(tickets: List<TicketInfoModel>) {
        this.tickets.addAll(tickets)
        sortTickets()
    }

    /**
     * Returns true only when a popup was actually showing and has now been dismissed, so the
     * caller can tell whether anything was closed.
     */
    fun dismissPopup(): Boolean {
        val popup = popup
        return if (popup != null && popup.isShowing) {
            popup.dismiss()
            true
        } else false
    }

    /**
     * Positions are shifted by one for the header, so position 1 binds tickets[0]; the action row
     * needs no binding.
     */
    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        when (holder) {
            is TicketViewHolder -> {
                val index = position - 1
                holder.bindTicket(tickets[index], index)
            }
            is ListingHeaderViewHolder -> holder.bindSession(session)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_button -> listener.onAddClick()
            R.id.cancel_resell -> listener.onTicketClick(v.tag as TicketInfoModel)
            // Each bubble click replaces the stored popup reference with the newly shown one.
            R.id.sells_info -> popup = BubblePopup.showBubblePopup(v, R.layout.popup_sells_info)
            R.id.price_info -> popup = BubblePopup.showBubblePopup(v, R.layout.popup_price_info)
            else -> {}
        }
    }

    /**
     * View types come from getItemViewType: 0 is the header, 1 a ticket and 2 the action row; any
     * other value falls back to a plain HeaderViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> ListingHeaderViewHolder(
                PriceBinding.inflate(inflater, parent, false),
                parent.width
            )
            1 -> TicketViewHolder(
                SeatDetailBinding.inflate(inflater, parent, false)
            )
            2 -> ActionViewHolder(
                FrameBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            else -> HeaderViewHolder(parent)
        }
    }

    override fun onViewRecycled(holder: HeaderViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.clearAnimation()
    }

    fun removeTicket(ticket: TicketInfoModel) {
        tickets.remove(ticket)
        sortTickets()
    }

    /**
     * Two extra rows are added for the header and the action row, so three tickets give five
     * items.
     */
    override fun getItemCount() = tickets.size + 2

    /**
     * With three tickets, itemCount is 5: position 0 is type 0, position 4 is type 2, and
     * positions 1 to 3 are type 1. If the list is empty, position 1 is the last position and is
     * the action row.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> 0
        itemCount - 1 -> 2
        else -> 1
    }

    /**
     * Orders tickets by seatings.chainId in ascending order. sortWith is stable, so tickets with
     * equal chainIds keep their insertion order.
     */
    class TicketSeatComparator : Comparator<TicketInfoModel> {
        override fun compare(o1: TicketInfoModel, o2: TicketInfoModel): Int {
            return compareValues(o1.seatings.chainId, o2.seatings.chainId)
        }
    }

    inner class TicketViewHolder constructor(private val binding: SeatDetailBinding) :
        HeaderViewHolder(binding.root) {

        init {
            binding.cancelResell.setOnClickListener(this@TicketListAdapter2)
            binding.endLabel.setOnClickListener(this@TicketListAdapter2)
        }

        /**
         * The title picks the first matching case: the user's own season ticket, then the listing
         * owner, otherwise the spectator's first name.
         */
        fun bindTicket(ticket: TicketInfoModel, index: Int) {
            when {
                ticket.isMySeasonTicket() -> binding.detailTitle.text = ownerSeasonLabel
                ticket.isListingOwner() -> binding.detailTitle.text = listingOwnerLabel
                else -> binding.detailTitle.text =
                    String.format(ticketOfLabel, ticket.spectator.firstName)
            }

            binding.cancelResell.visibility = if (ticket.isEditable()) View.VISIBLE else View.GONE

            // This check runs after the isEditable line, so cancelResell's final visibility
            // follows isCancelable. The ticket is stored as the tag so onClick can pass it to
            // onTicketClick.
            if (ticket.isCancelable()) {
                ViewUtils.show(binding.cancelResell)
                binding.cancelResell.tag = ticket

            } else {
                ViewUtils.hide(binding.cancelResell)
            }

            if (ticket.hasError) {
                binding.endLabel.setTextColor(errorColor)
            } else {
                binding.endLabel.setTextColor(normalColor)
            }

            // Only season tickets show the sold-count label. Owners get sellsLabel with the count,
            // and other holders get sellsOtherLabel with the first name and the count.
            if (ticket.isSeasonTicket()) {
                if (ticket.isListingOwner())
                    binding.endLabel.text = String.format(
                        sellsLabel, ticket.zndNumberTicketListingAndSold
                    )
                else binding.endLabel.text =
                    String.format(
                        sellsOtherLabel, ticket.spectator.firstName,
                        ticket.zndNumberTicketListingAndSold
                    )
                binding.endLabel.visibility = View.VISIBLE
            } else binding.endLabel.visibility = View.GONE

            val stairs = ticket.seatings.stairs
            // Missing stairs, row or seat values are shown as empty strings next to their labels.
            binding.primary.setColoredText(accessLabel, stairs ?: "")

            val row = ticket.seatings.row
            binding.secondary.setColoredText(rowLabel, row ?: "")

            val seatNumber = ticket.seatings.seatNumber
            binding.tertiary.setColoredText(seatLabel, seatNumber ?: "")

            // The seat indicator is shown only for non-random seating when more than one ticket is
            // listed. It marks this ticket's index out of the total; for example, index 2 of 4
            // tickets.
            if (ticket.seatings.isRandom != true && tickets.size != 1) {
                binding.seat.visibility = View.VISIBLE
                binding.seat.setSelectedSeat(index)
                binding.seat.setNumberOfSeats(tickets.size)
            } else binding.seat.visibility = View.GONE

            // Payout details are shown only on the listing owner's row, and only when the Listener
            // has client info.
            if (ticket.isListingOwner()) {
                val clientInfo = listener.clientInfo
                if (clientInfo != null) {
                    val banking = clientInfo.getBankingInformation()
                    val sb = StringBuilder()
                        .append(banking?.iban)
                        .append(" - ")
                        .append(banking?.bankName ?: "")

                    // The beneficiary name is coloured with the highlight colour and sized to
                    // 15dp, converted to pixels, across its full length.
                    val beneficiary: Spannable = SpannableString(clientInfo.fullName())
                    beneficiary.setSpan(
                        ForegroundColorSpan(spanColor), 0, beneficiary.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    beneficiary.setSpan(
                        AbsoluteSizeSpan(DimensionUtils.dpToPx(15)),
                        0, beneficiary.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    val bank: Spannable = SpannableString(sb.toString())
                    val prefix = itemView.context.getString(R.string.payout_beneficiary_label)
                    ViewUtils.show(binding.tvBeneficiaryBankInfo)
                    val iban = banking?.iban
                    // The IBAN and bank-name line is appended only when an IBAN is present and not
                    // blank; otherwise only the prefix and beneficiary name are shown.
                    if (iban != null && !iban.isBlank()) {
                        binding.tvBeneficiaryBankInfo.text =
                            TextUtils.concat(prefix, " ", beneficiary, "\n", bank)
                    } else binding.tvBeneficiaryBankInfo.text =
                        TextUtils.concat(prefix, " ", beneficiary)
                }
            } else ViewUtils.hide(binding.tvBeneficiaryBankInfo)
        }
    }

    inner class ActionViewHolder constructor(private val binding: FrameBinding) :
        HeaderViewHolder(binding.root) {
        init {
            binding.frame.setOnClickListener(this@TicketListAdapter2)
        }
    }

    inner class ListingHeaderViewHolder constructor(
        private val binding: PriceBinding,
        private val width: Int
    ) : HeaderViewHolder(binding.root), TextWatcher {

        init {
            binding.amount.setOnClickListener(this@TicketListAdapter2)
            // The face value and sale price are read from the Listener once, when the holder is
            // created, so later changes in the Listener are not shown unless the holder is
            // recreated.
            binding.total.text = context.getString(R.string.face_value_and_sale_price,
                AppUtils.formatCurrency(context, listener.faceValue, 0),
                AppUtils.formatCurrency(context, listener.salePrice, 0)
            )
        }

        /**
         * Kept so that each updateStats call cancels the previous infinite scroll before starting
         * a new one.
         */
        private var scrollAnimator: ValueAnimator? = null

        private fun updateStats() {
            // With no sales, a fixed note is shown; otherwise the note reports total tickets, the
            // share of listed prices below the current price, and the sales delay in days.
            val note = if ((listingStats?.numberOfSales ?: 0) == 0)
                context.getString(R.string.no_sales_note)
            else {
                val stats = listingStats
                val totalTickets = stats?.totalTickets ?: 0
                val distribution = stats?.priceDistribution ?: listOf()
                val lesserPrice = distribution.filter { it.price < price }
                // Example: distribution prices 10, 20, 30 and 40 with price 25 give 2 of 4 lower,
                // so 50.0 percent. An empty distribution gives 0 instead of dividing by zero.
                val lesserPricePercent = if (distribution.isEmpty()) 0.0f
                else lesserPrice.size.toFloat() / distribution.size * 100
                // salesDelay is divided by 24 and rounded, then clamped to at least 1. For
                // example, 36 gives 1.5, which rounds to 2, while 10 gives about 0.42, which
                // rounds to 0 and is shown as 1.
                val delayDays = (stats?.salesDelay ?: 0) / 24.0f
                val roundedDays = delayDays.roundToInt()
                context.getString(
                    R.string.listing_stats_note, totalTickets, lesserPricePercent,
                    max(1, roundedDays).toFloat()
                )
            }
            binding.note.text = note
            binding.note.isSelected = true
            binding.note.movementMethod = ScrollingMovementMethod()
            // Measuring with unspecified specs gives the note's full unconstrained text width.
            // Starting at scrollX = -width places the text just past the right edge.
            binding.note.measure(0, 0)
            val contentWidth = binding.note.measuredWidth
            binding.note.scrollX = -width

            scrollAnimator?.cancel()
            // The value runs from 0 to width + contentWidth, so scrollX moves from -width to
            // contentWidth and the text crosses fully out on the left. Duration grows with text
            // length: 500px gives 3630 ms, repeated forever after a 500 ms delay.
            scrollAnimator = ValueAnimator.ofInt(0, width + contentWidth).apply {
                interpolator = LinearInterpolator()
                duration = (contentWidth * 7.26f).toLong()
                startDelay = 500
                repeatCount = ValueAnimator.INFINITE

                removeAllUpdateListeners()
                addUpdateListener { updateScroll(it) }

            }.also { it.start() }


        }

        private fun updateScroll(animation: ValueAnimator) {
            val value = animation.animatedValue as Int
            binding.note.scrollX = -width + value
        }

        @SuppressLint("SetTextI18n")
        fun bindSession(session: SessionModel) {

            // A new MatchHeaderHolder is created on each bind to fill the shared match header
            // views from the session, using the shared Picasso instance.
            MatchHeaderHolder(itemView).populateMatchHeader(session, picasso)
            binding.note.isSelected = true
            updateStats()

            binding.priceInput.visibility = View.VISIBLE
            binding.priceInput.isEnabled = true
            binding.titleText.isEnabled = true

            binding.priceInput.setText(priceInput)
            // The cursor is placed at the end of the restored text.
            binding.priceInput.setSelection(binding.priceInput.text?.length ?: 0)

            // At most four characters can be entered.
            binding.priceInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
            // The tag marks that this holder is already registered as a TextWatcher, so rebinding
            // the same view does not add duplicate listeners that would each fire
            // afterTextChanged.
            if (binding.priceInput.tag != "Initialized") {
                binding.priceInput.addTextChangedListener(this)
                binding.priceInput.tag = "Initialized"
            }

            binding.titleText.text = "€"
            val stats = listingStats
            val minPrice = stats?.priceMin ?: 0.0f
            val maxPrice = stats?.priceMax ?: 0.0f
            // The price range text is set only when both bounds are positive; otherwise currency
            // keeps whatever text it already had.
            if (minPrice > 0 && maxPrice > 0) {
                binding.currency.text = priceRangeLabel + " " + String.format(
                    betweenLabel, AppUtils.formatFloatPrice(minPrice),
                    AppUtils.formatFloatPrice(maxPrice)
                )
            }

            val context = itemView.context
            // Top listing takes precedence over boost; 0 means neither applies, and the icon is
            // cleared and hidden.
            val imageResId: Int = when {
                optionList?.isTopListing(context) == true -> R.drawable.ic_top_listing
                optionList?.isBoost(context) == true -> R.drawable.ic_boost
                else -> 0
            }
            if (imageResId > 0) {
                binding.ivOptionIcon.setImageResource(imageResId)
                ViewUtils.show(binding.ivOptionIcon)
            } else {
                binding.ivOptionIcon.setImageDrawable(null)
                ViewUtils.hide(binding.ivOptionIcon)
            }
        }

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * An empty field sets price to 0. Text that does not parse, such as ".", throws
         * NumberFormatException, which leaves price unchanged and skips the stats refresh and the
         * listener call, although priceInput still keeps the raw text. "12." parses to 12.0.
         */
        override fun afterTextChanged(input: Editable?) {
            priceInput = input?.toString()
            var updated = false
            try {
                price = if (priceInput.isNullOrEmpty()) 0.0f else priceInput?.toFloat() ?: 0.0f
                updated = true
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            if (updated) {
                updateStats()
                listener.onPriceChanged(price)
            }
        }
    }

    /**
     * Supplies client and pricing data to the rows and receives add, ticket and price-change
     * events from them.
     */
    interface Listener {
        val clientInfo: ClientInfoModel?
        val faceValue: Float
        val salePrice: Float
        fun onAddClick()
        fun onTicketClick(ticket: TicketInfoModel)
        fun onPriceChanged(price: Float)
    }
}
