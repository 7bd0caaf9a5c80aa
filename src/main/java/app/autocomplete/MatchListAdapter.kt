/*
 * Shows a list of matches in a RecyclerView, one row per MatchItem, plus an optional calendar-sync
 * row after the last match. getItemViewType picks the row kind: row 0 gets a countdown header with
 * a ticket selector, active matches with several tickets get a ticket pager, other active matches
 * get a one-ticket summary, and inactive matches get a plain info row. The adapter is itself the
 * click and radio-check listener, and onClick passes ticket actions and match clicks to
 * OnMatchActionListener. Two pieces of state outlive rebinding: selectedPosition, the row drawn as
 * selected, and pagerPositions, the page each pager row last showed.
 */
package app.autocomplete

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.binding.CountdownBinding
import app.binding.FrameButtonBinding
import app.binding.InfoRowBinding
import app.binding.SummaryBinding
import app.binding.ViewPagerBinding

import app.network.AppSession

import app.ui.AppUtils
import app.ui.HeaderViewHolder
import app.ui.ImageLoader
import app.ui.MatchHeaderHolder

import fr.quabelia.ticketing.R

import com.squareup.picasso.Picasso

import fr.nordetec.dtticketing.core.model.SessionModel
import fr.nordetec.dtticketing.core.model.TicketInfoModel

import modules.LifecycleHook

import config.TicketConfig

import app.util.ViewUtils

import app.model.MatchItem
import app.model.TicketWithSession

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * When showSyncRow is true, one row is added after the matches, so the row count is matches.size +
 * 1.
 */
class MatchListAdapter(
    context: Context,
    private val config: TicketConfig,
    private var matches: List<MatchItem>,
    private val showSyncRow: Boolean,
    private val listener: MatchListAdapter.OnMatchActionListener
) : RecyclerView.Adapter<HeaderViewHolder>(), View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Starts at 0, so row 0 is drawn as selected until a match click or a ticket choice changes
     * it. Change it only through setSelectedPosition, so the old and new rows are both redrawn.
     */
    private var selectedPosition: Int = 0

    /**
     * Pager heights used by TicketPagerViewHolder: the selected row gets the second height and
     * every other pager row gets this one.
     */
    private val normalPageHeight by lazy { context.resources.getDimensionPixelSize(R.dimen.ticket_pager_height) }
    private val selectedPageHeight by lazy { context.resources.getDimensionPixelSize(R.dimen.ticket_pager_height_selected) }

    /**
     * Each label is read once on first use, then passed unchanged to MatchHeaderHolder.bindTicket
     * and MatchPagerAdapter.
     */
    private val lentTicketToLabel by lazy { context.getString(R.string.lent_ticket_to) }
    private val mySeasonTicketLabel by lazy { context.getString(R.string.my_season_ticket) }
    private val myOtherTicketLabel by lazy { context.getString(R.string.my_other_ticket) }
    private val onSaleLabel by lazy { context.getString(R.string.on_sale) }
    private val onSaleSuspendedLabel by lazy { context.getString(R.string.on_sale_suspended) }
    private val beingPurchasedLabel by lazy { context.getString(R.string.being_purchased) }
    private val modifyLabel by lazy { context.getString(R.string.modify) }
    private val viewLabel by lazy { context.getString(R.string.view) }
    private val soldLabel by lazy { context.getString(R.string.sold) }
    private val donatedLabel by lazy { context.getString(R.string.donated) }

    private val picasso: Picasso = MatchHeaderHolder.sharedPicasso(context)

    /**
     * One slot per match index, holding the page that row's pager last showed.
     * TicketPageChangeListener writes it and TicketPagerViewHolder reads it on bind, so a recycled
     * pager returns to the same page. Slots follow the index, not the match, and updateMatches
     * resizes the array.
     */
    private var pagerPositions: IntArray = IntArray(matches.size)

    private val scheduleSuffix by lazy { context.getString(R.string.schedule_suffix) }

    /**
     * Picked once, when the adapter is built: language "FR" gives the French day-first pattern,
     * and any other language gives the English month-first one. Only RemainingMatchViewHolder uses
     * it.
     */
    private var dateFormat = if (AppSession.getLanguage(context) == "FR") SimpleDateFormat("E dd MMM HH:mm", Locale.FRANCE) else SimpleDateFormat("E MMM dd HH:mm", Locale.ENGLISH)

    /**
     * Both icons are tinted with the accent colour in init; if a drawable cannot be loaded, its
     * field stays null.
     */
    private val iconPrimary: Drawable?
    private val iconSecondary: Drawable?

    class MatchTag(
        val match: MatchItem,
        val position: Int
    )

    /**
     * Each ticket action gets the session and ticket from the clicked view's TicketWithSession
     * tag. onMatchClick gets the match from a MatchTag.
     */
    interface OnMatchActionListener {
        fun onSellClick(view: View, session: SessionModel, ticket: TicketInfoModel)
        fun onMatchClick(view: View, match: MatchItem)
        fun onTransferClick(view: View, session: SessionModel, ticket: TicketInfoModel)
        fun onModifyClick(view: View, session: SessionModel, ticket: TicketInfoModel)
        fun onDonateClick(view: View, session: SessionModel, ticket: TicketInfoModel)
        fun onViewClick(view: View, session: SessionModel, ticket: TicketInfoModel)
    }

    /**
     * Holds the row index fixed when it is created and writes each selected page into that row's
     * pagerPositions slot. TicketPagerViewHolder attaches a new one on every bind.
     */
    inner class TicketPageChangeListener(private val position: Int): ViewPager.OnPageChangeListener {
        override fun onPageScrolled(page: Int, positionOffset: Float, positionOffsetPixels: Int) { }
        override fun onPageScrollStateChanged(state: Int) { }

        override fun onPageSelected(page: Int) {
            pagerPositions[position] = page
        }
    }

    companion object {
        /**
         * Used only for row 0, and only when that row is not the sync row.
         */
        const val TYPE_INIT = 0

        const val TYPE_MATCH = 1
        const val TYPE_MATCH_WITH_TICKETS = 2
        const val TYPE_REMAINING_MATCHES = 3
        const val TYPE_SYNC = 4

    }

    init {
        val accentColor = ContextCompat.getColor(context, R.color.accent)
        iconPrimary = ContextCompat.getDrawable(context, R.drawable.icon_primary)?.apply { DrawableCompat.setTint(this, accentColor) }
        iconSecondary = ContextCompat.getDrawable(context, R.drawable.icon_secondary)?.apply { DrawableCompat.setTint(this, accentColor) }
    }

    /**
     * Returns null for an index outside the list. getItemViewType then treats that row as
     * TYPE_REMAINING_MATCHES.
     */
    private fun getMatchAt(pos: Int) = if (pos < 0 || pos >= matches.size) null else matches[pos]

    /**
     * Does nothing when the position is unchanged. Otherwise it redraws the old row so it loses
     * its selected look, then the new row so it gains it.
     */
    private fun setSelectedPosition(pos: Int) {
        val previousSelected = selectedPosition
        if (previousSelected != pos) {
            notifyItemChanged(previousSelected)
            selectedPosition = pos
            notifyItemChanged(pos)
        }
    }

    /**
     * For example, 3 matches with showSyncRow gives 4 rows, and the sync row sits at index 3.
     */
    override fun getItemCount(): Int {
        var count = matches.size
        if (showSyncRow)
           count++
        return count
    }

    /**
     * The sync test comes first because the sync row's index equals matches.size. With an empty
     * list and showSyncRow, position 0 is therefore the sync row, not TYPE_INIT. Example with 3
     * matches: position 3 is TYPE_SYNC, position 0 is TYPE_INIT, and position 1, if active with 2
     * tickets, is TYPE_MATCH_WITH_TICKETS.
     */
    override fun getItemViewType(position: Int): Int {
        val syncMatchPosition = matches.size
        if (showSyncRow && position == syncMatchPosition) {
            return TYPE_SYNC
        }

        // Row 0, when it holds a match, uses the countdown header, whatever its state or ticket count.
        if (position == 0) {
            return TYPE_INIT
        }

        val match = getMatchAt(position)

        // An active match with 0 or 1 ticket gets TYPE_MATCH. Inactive matches and out-of-range
        // rows get TYPE_REMAINING_MATCHES.
        return if (match?.isActive == true) {
            if (match.tickets.size > 1) TYPE_MATCH_WITH_TICKETS else TYPE_MATCH
        } else {
            TYPE_REMAINING_MATCHES
        }
    }

    /**
     * Each holder class matches exactly one view type. Only the match holders index into matches;
     * the sync holder needs no data.
     */
    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        when (holder) {
            is NextMatchViewHolder -> holder.bind(matches[position], position)

            is MatchViewHolder -> holder.bind(matches[position], position)

            is TicketPagerViewHolder -> holder.bind(matches[position], position)

            is RemainingMatchViewHolder -> holder.bind(matches[position], position)

            is CalendarSyncViewHolder -> holder.bind()
        }
    }

    /**
     * Each type inflates its own layout without attaching it. An unknown type gets a bare
     * HeaderViewHolder, which onBindViewHolder leaves untouched.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : HeaderViewHolder {
        return when (viewType) {
            TYPE_INIT -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_next_match, parent, false)
                NextMatchViewHolder(v)
            }

            TYPE_MATCH -> {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_match, parent, false)
                MatchViewHolder(v)
            }

            TYPE_MATCH_WITH_TICKETS -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_multiple_tickets, parent, false)
                TicketPagerViewHolder(v)
            }

            TYPE_REMAINING_MATCHES -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_remaining_match, parent, false)
                RemainingMatchViewHolder(v)
            }

            TYPE_SYNC -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_sync, parent, false)
                CalendarSyncViewHolder(v)
            }

            else -> {
                HeaderViewHolder(parent)
            }
        }
    }

    override fun onViewRecycled(holder: HeaderViewHolder) {
        super.onViewRecycled(holder)
        // Stops any animation on the recycled view, so it does not carry on into the row it is
        // reused for.
        holder.itemView.clearAnimation()
    }

    /**
     * Keeps pager pages for indexes that still exist; new trailing rows start at page 0. Example:
     * old [2,0,1] with 2 new matches becomes [2,0], and with 5 new matches becomes [2,0,1,0,0].
     * selectedPosition is not reset, and every row is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateMatches(data: List<MatchItem>) {
        matches = data
        val newList = IntArray(data.size)

        for (i in pagerPositions.withIndex()) {
            if (i.index < newList.size)
                newList[i.index] = i.value
        }

        pagerPositions = newList

        notifyDataSetChanged()
    }

    /**
     * The radio group exists only in row 0, so a new choice selects row 0. The extra
     * notifyItemChanged redraws row 0 even when it was already selected, because
     * setSelectedPosition does nothing in that case. The rebind then reads the checked button to
     * pick the ticket.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        setSelectedPosition(0)
        notifyItemChanged(0)
    }

    /**
     * Dispatches on the clicked view's id. Ticket action views must carry a TicketWithSession tag,
     * or the cast fails. Any other view is treated as a match header.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.actionLabel -> {
                val tag = v.tag as TicketWithSession
                val ticketInfo = tag.ticket
                if (ticketInfo != null) {
                    // Sell is forwarded only while the ticket is on sale or its sale is suspended;
                    // clicks in any other state are ignored.
                    if (ticketInfo.isOnSale() || ticketInfo.isSaleSuspended())
                        listener.onSellClick(v, tag.session, tag.ticket!!)
                }
            }

            R.id.eTicketButton -> {
                val tag = v.tag as TicketWithSession
                if (tag.ticket != null) {
                    listener.onModifyClick(v, tag.session, tag.ticket!!)
                }
            }

            R.id.lendButton -> {
                val tag = v.tag as TicketWithSession
                if (tag.ticket != null) {
                    listener.onTransferClick(v, tag.session, tag.ticket!!)
                }
            }

            // The view with this id forwards to onViewClick.
            R.id.resellButton -> {
                val tag = v.tag as TicketWithSession
                if (tag.ticket != null) {
                    listener.onViewClick(v, tag.session, tag.ticket!!)
                }
            }

            R.id.donateButton -> {
                val tag = v.tag as TicketWithSession
                if (tag.ticket != null) {
                    listener.onDonateClick(v, tag.session, tag.ticket!!)
                }
            }

            else -> {
                // Views with no tag are ignored. A MatchTag reports the match click first and then
                // makes that row the selected one.
                val tag = v.tag as MatchTag?
                if (tag != null) {
                    listener.onMatchClick(v, tag.match)
                    setSelectedPosition(tag.position)
                }
            }
        }
    }

    /**
     * Holder for row 0: the match header, a countdown to kick-off, and a radio selector when the
     * match has several tickets.
     */
    inner class NextMatchViewHolder(itemView: View) : HeaderViewHolder(itemView) {
        private val binding = CountdownBinding.bind(itemView)

        fun bind(match: MatchItem, position: Int) {
            val holder = this
            // This tag is what the else branch of onClick reads when the header is clicked.
            binding.nextMatchHeader.tag = MatchTag(match, position)

            binding.itemMatchHeader.frame.background = null

            val matchHeader = MatchHeaderHolder(itemView)
            val context = itemView.context.applicationContext
            // The food-service button is built only when the application context implements
            // LifecycleHook; otherwise specialAction stays null.
            val specialActionCreator = context as? LifecycleHook
            val inflater = LayoutInflater.from(itemView.context)
            val specialAction = specialActionCreator?.createFoodServiceButton(
                parent = binding.itemMatchHeader.flSpecialAction,
                inflater = inflater,
                sessionModel = match.session
            )
            matchHeader.populateMatchHeader(match.session, picasso, specialAction)

            val timeStart = match.session.sessionTimeStart
            val timeEnd = match.session.sessionTimeEnd
            val startTime = match.session.startTime

            // Example: an active session with a final schedule, starting tomorrow and with no
            // special action, shows the button. If the match starts today, or a special action is
            // present, the button is hidden.
            val showCalendarButton = !DateUtils.isToday(startTime) && (match.session.isActiveSession && match.session.finalScheduleSet) && specialAction == null
            ViewUtils.setVisible(binding.itemMatchHeader.btnAddToCalendar, showCalendarButton)
            // The event end is startTime plus 6000 * 1000 = 6,000,000 ms, which is 100 minutes.
            // The Int product is widened to Long when it is added.
            binding.itemMatchHeader.btnAddToCalendar.setOnClickListener { button ->
                AppUtils.addCalendarEvent(
                    holder.itemView.context,
                    match.session.sessionLabel.toString(),
                    match.session.competitionLabel.toString(),
                    match.session.startTime,
                    startTime + 6000 * 1000)
            }

            // The countdown runs only for a known start time that is still in the future. A
            // startTime of 0, or a time already past, shows the in-progress label instead and
            // clears the countdown.
            if (startTime != 0L && startTime > System.currentTimeMillis()) {

                binding.countdown.visibility = View.VISIBLE
                binding.textC.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
                binding.countdown.setEndDate(startTime)

                ViewUtils.show(binding.itemMatchHeader.matchDate)
                ViewUtils.hide(binding.itemMatchHeader.tvInProgress)
                ViewUtils.show(binding.itemMatchHeader.startTime)
            } else {

                binding.textC.visibility = View.GONE
                binding.divider.visibility = View.GONE
                binding.countdown.visibility = View.GONE
                binding.countdown.clearCountdown()
                ViewUtils.show(binding.itemMatchHeader.tvInProgress)
                ViewUtils.hide(binding.itemMatchHeader.matchDate)
                ViewUtils.invisible(binding.itemMatchHeader.startTime)
            }

            // An optional hook from config that styles the background and separator views on every
            // bind.
            config.nextMatchDecorator?.invoke(binding.ivNextMatchBackground, binding.vSeparator)

            val ticketInfo = match.tickets
            // max is -1 when there are no tickets, so the loop below is skipped.
            val max = ticketInfo.size - 1

            // Buttons beyond this match's tickets are left from an earlier bind and go. If the
            // checked one goes with them, its check is cleared with no listener, so that the first
            // button is checked below as on a first bind.
            val surplus = binding.radioGroup.childCount - ticketInfo.size
            if (surplus > 0) {
                if (binding.radioGroup.indexOfChild(binding.radioGroup.findViewById<View>(binding.radioGroup.checkedRadioButtonId)) > max) {
                    binding.radioGroup.setOnCheckedChangeListener(null)
                    binding.radioGroup.clearCheck()
                }
                binding.radioGroup.removeViews(ticketInfo.size, surplus)
            }

            // Reuses the existing button at each index and inflates one only where none exists
            // yet. An inflated button keeps NO_ID, so RadioGroup gives it its own id when it is
            // added, and checkedRadioButtonId can then find it.
            if (max >= 0) {
                for (i in 0..max) {
                    val ti = ticketInfo[i]
                    var button : RadioButton
                    val child = binding.radioGroup.getChildAt(i)
                    if (child == null) {
                        button = LayoutInflater.from(itemView.context).inflate(R.layout.item_ticket_radio_button, binding.radioGroup, false) as RadioButton
                        button.id = View.NO_ID
                        binding.radioGroup.addView(button)
                    } else {
                        button = child as RadioButton
                    }
                    // A season ticket gets a fixed label. Any other ticket fills the format with
                    // stairs, row and seat number, in that order.
                    button.text = if (ti.isMySeasonTicket()) {
                        mySeasonTicketLabel
                    } else {
                        myOtherTicketLabel.format(
                            ti.seatings.stairs,
                            ti.seatings.row,
                            ti.seatings.seatNumber)
                    }

                    // checkedRadioButtonId is -1 while nothing is checked, so only the first bind,
                    // or one whose checked button went, checks ticket 0. The listener is attached
                    // after that check, so it does not fire for it.
                    if (i == 0 && binding.radioGroup.checkedRadioButtonId <= 0) {
                        button.isChecked = true
                        binding.radioGroup.setOnCheckedChangeListener(this@MatchListAdapter)
                    }

                    if (i == max) {
                        break
                    }
                }
            }

            // Picks the ticket to show. With no tickets, ti stays null. With one ticket, it is
            // shown without a selector. With several, the selector is shown and the checked
            // button's index picks the ticket. Example: with 3 tickets and the second button
            // checked, index 1 selects tickets[1]. An index out of range leaves ti null.
            var ti : TicketInfoModel? = null
            if (match.tickets.isEmpty()) {
                binding.scroll.visibility = View.GONE
            } else if (match.tickets.size == 1) {
                binding.scroll.visibility = View.GONE
                ti = match.tickets[0]
            } else {
                binding.scroll.visibility = View.VISIBLE
                val checkedButton = binding.radioGroup.findViewById<RadioButton>(binding.radioGroup.checkedRadioButtonId)
                val selectedRadioPos = binding.radioGroup.indexOfChild(checkedButton)
                if (selectedRadioPos in 0 until match.tickets.size) {
                    ti = match.tickets[selectedRadioPos]
                }
            }

            val ticketWithSession = TicketWithSession(match.session, ti)

            val selected = (selectedPosition == position)
            // The adapter, which implements View.OnClickListener, is passed along with the
            // selected flag and the labels. This header passes false where MatchViewHolder passes
            // true.
            matchHeader.bindTicket(ticketWithSession, this@MatchListAdapter,
                selected, lentTicketToLabel, onSaleLabel, onSaleSuspendedLabel,
                beingPurchasedLabel, modifyLabel, viewLabel, mySeasonTicketLabel,
                myOtherTicketLabel, soldLabel, donatedLabel, iconPrimary, iconSecondary, false, binding.nextMatchHeader)
        }
    }

    /**
     * Summary row for an active match with at most one ticket. It always binds tickets[0].
     */
    open inner class MatchViewHolder(itemView: View) : HeaderViewHolder(itemView) {
        private val binding = SummaryBinding.bind(itemView)

        open fun bind(match: MatchItem, position: Int) {
            val holder = this
            binding.itemMatchHeaderLight.header.tag = MatchTag(match, position)

            val matchHeader = MatchHeaderHolder(itemView)
            matchHeader.populateMatchHeader(match.session, picasso)

            var startTime = match.session.startTime

            // Unlike row 0, this does not check whether the match is today and ignores special
            // actions: an active session with a final schedule always shows the button. The event
            // gets an empty second label here.
            ViewUtils.setVisible(binding.itemMatchHeaderLight.btnAddToCalendar,
                (match.session.isActiveSession && match.session.finalScheduleSet))
            binding.itemMatchHeaderLight.btnAddToCalendar.setOnClickListener { button ->
                AppUtils.addCalendarEvent(
                    holder.itemView.context,
                    match.session.sessionLabel.toString(),
                    "",
                    match.session.startTime,
                    startTime + 6000 * 1000)
            }


            val ticketWithSession = TicketWithSession(match.session, match.tickets[0])

            val selected = (selectedPosition == position)
            matchHeader.bindTicket(ticketWithSession, this@MatchListAdapter,
                selected, lentTicketToLabel, onSaleLabel, onSaleSuspendedLabel,
                beingPurchasedLabel, modifyLabel, viewLabel, mySeasonTicketLabel,
                myOtherTicketLabel, soldLabel, donatedLabel, iconPrimary, iconSecondary, true, binding.itemMatchHeaderLight.header)
        }
    }

    /**
     * Pager row for an active match with several tickets, one page per ticket through
     * MatchPagerAdapter.
     */
    inner class TicketPagerViewHolder(itemView: View) : HeaderViewHolder(itemView) {
        private val binding = ViewPagerBinding.bind(itemView)

        fun bind(match: MatchItem, position: Int) {
            // Old listeners are cleared first. Otherwise a recycled pager would keep writing page
            // changes into the slot of the row it showed before.
            binding.pager.clearOnPageChangeListeners()
            binding.pager.addOnPageChangeListener(TicketPageChangeListener(position))

            val selected = (selectedPosition == position)
            var hasCalendar = match.session.isActiveSession
            hasCalendar = hasCalendar && match.session.finalScheduleSet
            if (selected) {
                binding.pager.layoutParams.height = selectedPageHeight
            } else {
                binding.pager.layoutParams.height = normalPageHeight
            }

            // A new pager adapter is built on every bind, carrying the current selected flag. The
            // page is then restored without animation. The listener is already attached, so this
            // restore writes the same page back.
            binding.pager.adapter = MatchPagerAdapter(match, selected, lentTicketToLabel,
                onSaleLabel, onSaleSuspendedLabel, beingPurchasedLabel, modifyLabel, viewLabel,
                mySeasonTicketLabel, myOtherTicketLabel, soldLabel, donatedLabel,
                iconPrimary, iconSecondary, this@MatchListAdapter, position, picasso)

            binding.pager.setCurrentItem(pagerPositions[position], false)
        }
    }

    /**
     * Info row for matches that are not active and for out-of-range rows: competition, both team
     * names, logos and the date.
     */
    inner class RemainingMatchViewHolder(itemView: View) : HeaderViewHolder(itemView) {
        private val binding = InfoRowBinding.bind(itemView)

        @SuppressLint("SetTextI18n")
        fun bind(match: MatchItem, position: Int) {
            binding.title.text = match.session.competitionLabel
            binding.value.text = match.session.receivingTeam?.teamName ?: ""
            binding.caption.text = match.session.visitingTeam?.teamName ?: ""

            // A blank or missing logo URL clears the image, so a recycled row does not keep the
            // previous match's logo.
            var teamUrl = match.session.receivingTeam?.logoUrl ?: ""
            if (!teamUrl.isBlank()) {
                ImageLoader.INSTANCE.load(Uri.parse(teamUrl), binding.remainingMatchTeamALogo)
            } else {
                binding.remainingMatchTeamALogo.setImageBitmap(null)
            }

            teamUrl = match.session.visitingTeam?.logoUrl ?: ""
            if (!teamUrl.isBlank()) {
               ImageLoader.INSTANCE.load(Uri.parse(teamUrl), binding.remainingMatchTeamBLogo)
            } else {
                binding.remainingMatchTeamBLogo.setImageBitmap(null)
            }

            val startTime = match.session.startTime
            // A start time of 0 leaves the subtitle empty. When the schedule is not final, the
            // formatted date is followed by a space and the schedule suffix.
            if (startTime != 0L) {
                if (!match.session.finalScheduleSet) {
                    binding.subtitle.text = dateFormat.format(startTime) + " " + scheduleSuffix
                } else {
                    binding.subtitle.text = dateFormat.format(startTime)
                }
            } else {
                binding.subtitle.text = null
            }

            // itemCount includes the sync row. With 4 matches and no sync row, position 3 hides
            // its divider. With the sync row, itemCount is 5, so position 3 keeps its divider.
            if (position == itemCount - 1) {
                binding.divider.visibility = View.INVISIBLE
            } else {
                binding.divider.visibility = View.VISIBLE
            }
        }
    }

    /**
     * bind sets nothing, so this row shows its inflated layout unchanged.
     */
    inner class CalendarSyncViewHolder(itemView: View) : HeaderViewHolder(itemView) {
        private val binding = FrameButtonBinding.bind(itemView)

        fun bind() {
        }
    }
}
