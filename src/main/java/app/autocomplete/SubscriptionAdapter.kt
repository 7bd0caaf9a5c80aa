/*
 * Drives a RecyclerView account screen with a fixed header row at position 0, a subscription
 * summary row at position 1, and one collapsible row per month from position 2 onward. Callers
 * push data through setClientInfo and setSubscriptionData, which store it in adapter fields and
 * then redraw the list. The inner view holders read that shared state at bind time instead of
 * keeping their own copies. The header row hosts a ViewPager of subscriptions and registers the
 * adapter as its page listener, so a swipe updates currentPage and rebinds the summary for that
 * subscription. Clicks on month rows expand at most one month at a time through selectedPosition.
 */
package app.autocomplete

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import fr.quabelia.ticketing.R
import app.binding.ItemAccountHeaderBinding
import app.binding.ItemAccountPaymentBinding
import app.binding.ItemAccountSubscriptionBinding
import extensions.hide
import extensions.show
import app.network.AppSession
import app.ui.AppUtils
import app.ui.BaseViewHolder
import fr.nordetec.dtticketing.core.model.ClientInfoModel
import fr.nordetec.dtticketing.core.model.ScheduleModel
import fr.nordetec.dtticketing.core.model.SubscriptionModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Also serves as the click listener for the header and month views and as the page listener for
 * the header's pager, so all user input lands on adapter state.
 */
class SubscriptionAdapter(context: Context, private val listener: SubscriptionListener) : RecyclerView.Adapter<BaseViewHolder>(), View.OnClickListener, ViewPager.OnPageChangeListener {

    private var clientInfo: ClientInfoModel? = null
    private var subscriptions: List<SubscriptionModel>? = null
    /**
     * Month key to that month's levies; its size sets how many month rows exist, while monthKeys
     * supplies the order in which they are shown.
     */
    private var levysByMonth: HashMap<String, ArrayList<ScheduleModel>>? = null
    private var monthKeys: List<String>? = null

    /**
     * Together with paidAmount, this gives the paid percentage on the summary row.
     */
    private var totalAmount: Float = 0.toFloat()
    private var paidAmount: Float = 0.toFloat()
    private var selectedSchedule: ScheduleModel? = null

    /**
     * Index of the subscription shown in the header pager; the summary row reads the subscription
     * at this index.
     */
    private var currentPage: Int = 0
    /**
     * Month index of the one expanded month row, or -1 when all are collapsed; the row's adapter
     * position is this index plus 2.
     */
    private var selectedPosition: Int = -1

    /**
     * Uses French month names for levy dates, while shortDateFormat gives the numeric next-debit
     * date.
     */
    private val longDateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.FRANCE)
    private val shortDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)

    /**
     * Resolved from the constructor's context on first use, so no resource lookups happen before a
     * row is bound.
     */
    private val paidStatusText: String by lazy { context.getString(R.string.common_paid) }
    private val pendingStatusText: String by lazy { context.getString(R.string.common_pending) }
    private val rejectedStatusText: String by lazy { context.getString(R.string.common_rejected) }
    private val transactionDateFormat: String by lazy { context.getString(R.string.transaction_date) }
    private val regularizationDateFormat: String by lazy { context.getString(R.string.reg_date) }

    private val paidIcon: Drawable? by lazy { ContextCompat.getDrawable(context, R.drawable.pre_icon_detail_payment_state_paided) }
    private val pendingIcon: Drawable? by lazy { ContextCompat.getDrawable(context, R.drawable.pre_icon_detail_payment_state_pending) }
    private val rejectedIcon: Drawable? by lazy { ContextCompat.getDrawable(context, R.drawable.pre_icon_detail_payment_state_rejected) }

    private val expandedArrow: Drawable? by lazy { ContextCompat.getDrawable(context, R.drawable.pre_ic_up) }
    private val collapsedArrow: Drawable? by lazy { ContextCompat.getDrawable(context, R.drawable.pre_ic_down) }
    /**
     * Tinted with the accent colour once, on first use, and then shown at the end of the PIN text
     * in the header.
     */
    private val buttonIcon: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.pre_icon_button)?.also {
            DrawableCompat.setTint(it, ContextCompat.getColor(context, R.color.colorAccent))
        }
    }

    /**
     * Payment-mode text used when there is no selected schedule and the first month's first levy
     * has no label.
     */
    private var paymentLabel: String? = null

    /**
     * Redraws all rows; both the header and the summary row skip binding while this is still null.
     */
    fun setClientInfo(clientInfoModel: ClientInfoModel) {
        clientInfo = clientInfoModel
        notifyDataSetChanged()
    }

    /**
     * Every argument replaces the previous value, even when null. Each entry in months should be a
     * key of levys, or that month row shows a count of 0.
     */
    fun setSubscriptionData(subs: List<SubscriptionModel>, total: Float, paid: Float, schedule: ScheduleModel?, months: List<String>, levys: HashMap<String, ArrayList<ScheduleModel>>, label: String?) {
        subscriptions = subs
        totalAmount = total
        paidAmount = paid
        selectedSchedule = schedule
        monthKeys = months
        levysByMonth = levys
        paymentLabel = label
        // Keeps the page valid for the new list: for example, page 3 with only 2 subscriptions
        // falls back to 0.
        if (currentPage >= subs.size) currentPage = 0
        notifyDataSetChanged()
    }

    override fun onPageScrolled(i: Int, v: Float, i1: Int) {
    }

    /**
     * Only the summary row at position 1 is rebound, because the pager in the header already shows
     * the new page.
     */
    override fun onPageSelected(position: Int) {
        currentPage = position
        notifyItemChanged(1)
    }

    override fun onPageScrollStateChanged(i: Int) {
    }

    /**
     * Month rows come after the two fixed rows, so adapter position 5 binds monthKeys[3] with
     * index 3.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is MonthViewHolder -> {
                holder.bindMonth(monthKeys!![position - 2], position - 2)
            }
            is HeaderViewHolder -> {
                holder.bind()
            }
            is SummaryViewHolder -> {
                holder.bind()
            }
        }
    }

    /**
     * Two fixed rows plus one per entry of levysByMonth, so with no levy data only the header and
     * summary are shown.
     */
    override fun getItemCount(): Int {
        var count = 2
        levysByMonth?.let {
            count += it.size
        }
        return count
    }

    /**
     * View types 0, 1 and 2 must match the holders built in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0
            1 -> 1
            else -> 2
        }
    }

    /**
     * Each type inflates its own layout without attaching it, leaving the RecyclerView to add it.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_account_header, viewGroup, false))
            1 -> SummaryViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_account_subscription, viewGroup, false))
            2 -> MonthViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.item_account_payment, viewGroup, false))
            else -> BaseViewHolder(viewGroup)
        }
    }

    /**
     * PIN and info taps go to the listener. Any other view reaching here is taken to be a month
     * row, whose tag holds the month index set by bindMonth. Example: with month 1 expanded,
     * tapping month 3 sets selectedPosition to 3 and rebinds positions 5 and 3. Tapping month 3
     * again resets it to -1 and rebinds position 5.
     */
    override fun onClick(view: View?) {
        when {
            view?.id == R.id.text_view_pin -> listener.onPinCodeClicked(view)
            view?.id == R.id.buttonInfo -> listener.onInfoClicked(view)
            else -> {
                val position: Int = view?.tag as Int
                if (position != selectedPosition) {
                    val temp = selectedPosition
                    selectedPosition = position
                    notifyItemChanged(selectedPosition + 2)
                    if (temp != -1) {
                        notifyItemChanged(temp + 2)
                    }
                } else {
                    val temp = selectedPosition
                    selectedPosition = -1
                    notifyItemChanged(temp + 2)
                }
            }
        }
    }

    /**
     * Extends the pager's select listener so the same listener object can be handed to
     * SubscriptionPagerAdapter.
     */
    interface SubscriptionListener : SubscriptionPagerAdapter.SubscriptionSelectListener {
        fun onInfoClicked(view: View)
        fun onPinCodeClicked(view: View)
        fun onBankingModifyRequested(position: Int)
    }

    inner class HeaderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding = ItemAccountHeaderBinding.bind(itemView)
        /**
         * The list the current pager adapter was built from, compared by identity to tell when
         * setSubscriptionData has supplied a new list.
         */
        private var pagerSubscriptions: List<SubscriptionModel>? = null

        /**
         * Click listeners and the tinted icon are set once per holder, not on every bind.
         */
        init {
            binding.textViewPin.setOnClickListener(this@SubscriptionAdapter)
            binding.buttonInfo.setOnClickListener(this@SubscriptionAdapter)
            binding.textViewPin.setCompoundDrawablesWithIntrinsicBounds(null, null, buttonIcon, null)
        }

        @SuppressLint("SetTextI18n")
        fun bind() {
            // Nothing in the header is bound until client info has been set.
            if (clientInfo != null) {
                val info: ClientInfoModel = clientInfo!!
                binding.textAccountNumber.text = "${info.firstName} ${info.lastName}"
                binding.textViewPin.text = info.clientPin

                // The loyalty block and its info button are hidden when points are missing or
                // negative.
                if (info.loyaltyPoints == null || (info.loyaltyPoints as Int) < 0) {
                    binding.loyalty.hide()
                    binding.loyaltyValue.hide()
                    binding.buttonInfo.hide()
                    binding.memberShipdivider.hide()
                } else {
                    val message = itemView.context.getString(R.string.loyalty_points_value_suffix)
                    val string = "${info.loyaltyPoints} $message"
                    val spannableString = SpannableString(string)
                    val color = ContextCompat.getColor(itemView.context, R.color.colorAccent)
                    // Colours only the trailing suffix text: if the whole string has length L and
                    // the suffix has length m, the span covers characters L-m to L, leaving the
                    // number in the default colour.
                    spannableString.setSpan(ForegroundColorSpan(color), spannableString.length - message.length, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    binding.loyaltyValue.text = spannableString
                    binding.loyalty.show()
                    binding.loyaltyValue.show()
                    binding.buttonInfo.show()
                    binding.memberShipdivider.show()
                }
                binding.textEmail.text = info.email
                binding.textClientId.text = AppSession.getClientId(itemView.context).toString()

                // With no subscriptions, the pager and its separator are removed from the layout.
                if (subscriptions == null || subscriptions!!.isEmpty()) {
                    binding.separatorBelow.visibility = View.GONE
                    binding.pager.visibility = View.GONE
                } else {
                    // On the first bind the pager gets its adapter and page listener. The post
                    // defers onPageSelected until after layout, so the summary row is rebound for
                    // the current page.
                    if (binding.pager.adapter == null) {
                        binding.pager.adapter = SubscriptionPagerAdapter(itemView.context, subscriptions, listener)
                        pagerSubscriptions = subscriptions
                        binding.pager.addOnPageChangeListener(this@SubscriptionAdapter)
                        binding.pager.post { onPageSelected(currentPage) }
                    } else {
                        // The listener is detached while currentItem is set, so the programmatic
                        // page change does not call back into onPageSelected during a bind.
                        binding.pager.removeOnPageChangeListener(this@SubscriptionAdapter)
                        // Reference comparison: the pager adapter is rebuilt only when a different
                        // list instance has been stored, and reused otherwise.
                        if (pagerSubscriptions !== subscriptions) {
                            binding.pager.adapter = SubscriptionPagerAdapter(itemView.context, subscriptions, listener)
                            pagerSubscriptions = subscriptions
                        }
                        binding.pager.currentItem = currentPage
                        binding.pager.addOnPageChangeListener(this@SubscriptionAdapter)
                    }
                    binding.separatorBelow.visibility = View.VISIBLE
                    binding.pager.visibility = View.VISIBLE
                }
            }
        }
    }

    inner class SummaryViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding: ItemAccountSubscriptionBinding = ItemAccountSubscriptionBinding.bind(itemView)

        @SuppressLint("SetTextI18n")
        fun bind() {
            // Binding waits for client info, as the header does.
            if (clientInfo == null) return
            // Without subscriptions, every summary section is hidden and no values are read.
            if (subscriptions == null || subscriptions!!.isEmpty()) {
                binding.header.visibility = View.GONE
                binding.textView.visibility = View.GONE
                binding.header0.visibility = View.GONE
                binding.linearLayout6.visibility = View.GONE
                binding.header00.visibility = View.GONE
                binding.constraintContent.visibility = View.GONE
                return
            }

            // The subscription picked by the page index; manyTickets falling back to 0 covers a
            // null subscription.
            val subscription = subscriptions?.get(currentPage)
            val tickets = subscription?.manyTickets() ?: 0

            val infoText = SpannableString(itemView.context.getString(R.string.info_attente, tickets.toString()))
            // Colours in red only the first characters, as many as the count has digits (for
            // example, 2 characters for 12), so the count is expected at the start of the
            // formatted text.
            infoText.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorRed)), 0, tickets.toString().length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.text.text = infoText

            // Shows tickets lent against the maximum spectators, for example "2/4", with 0 for any
            // missing value.
            binding.textLentTickets.text = "${subscription?.allowNumberTicketLent() ?: 0}/${subscription?.maxSpectatorSet() ?: 0}"

            // Shows remaining resale capacity over the maximum: a maximum of 5 with 2 listed or
            // sold displays "3/5".
            val maxResale = subscription?.zndMaxTicketListingAndSold() ?: 0
            val currentResale = subscription?.zndNumberTicketListingAndSold() ?: 0
            val remainingResale = maxResale - currentResale
            binding.textResaleTickets.text = "$remainingResale/$maxResale"

            val bankingInfo = clientInfo?.getBankingInformation()
            if (bankingInfo != null) {
                binding.llIban.show()
                binding.textView23.text = bankingInfo.bankName
                binding.textIban.text = bankingInfo.iban
                binding.tvIbanModify.show()
                binding.pbIbanModify.hide()
                // The click handler is replaced on every bind. It swaps the "modify" text for a
                // progress spinner, and the next bind shows the text again.
                binding.flIbanModify.setOnClickListener {
                    listener.onBankingModifyRequested(adapterPosition)
                    binding.tvIbanModify.hide()
                    binding.pbIbanModify.show()
                }
                binding.flIbanModify.show()
            } else {
                binding.llIban.hide()
            }

            // The payment mode comes first from the selected schedule, then from the first levy of
            // the first month key, then from paymentLabel. A next debit date is shown only when a
            // schedule exists.
            if (selectedSchedule != null) {
                binding.textPaymentMode.text = selectedSchedule!!.paymentTypeLabel
                binding.textViewNextDebitDate.text = shortDateFormat.format(selectedSchedule!!.debitDate)
                binding.textViewNextDebitDate.visibility = View.VISIBLE
                binding.divider10.visibility = View.VISIBLE
            } else {
                if (monthKeys?.size ?: 0 > 0) {
                    val firstLevy = levysByMonth?.get(monthKeys?.first())?.first()
                    if (firstLevy?.paymentTypeLabel != null) {
                        binding.textPaymentMode.text = firstLevy.paymentTypeLabel
                    } else {
                        binding.textPaymentMode.text = paymentLabel
                    }
                } else {
                    binding.textPaymentMode.text = paymentLabel
                }
                binding.textViewNextDebitDate.visibility = View.GONE
                binding.divider10.visibility = View.GONE
            }

            binding.textView30.text = AppUtils.formatFloatPrice(totalAmount, true)
            // The percentage is truncated toward zero: 150 paid of 400 gives 37.5, shown as 37%.
            val percentage = (paidAmount / totalAmount * 100).toInt()
            binding.percentage.text = "$percentage%"
            binding.progressBar.progress = percentage

            // The month-by-month section is shown only when there is at least one month of levies.
            if (levysByMonth?.size ?: 0 == 0) binding.constraintContent.visibility = View.GONE else binding.constraintContent.visibility = View.VISIBLE

            binding.header.visibility = View.VISIBLE
            binding.textView.visibility = View.VISIBLE
            binding.header0.visibility = View.VISIBLE
            binding.linearLayout6.visibility = View.VISIBLE
            binding.header00.visibility = View.VISIBLE
        }
    }

    /**
     * Month rows fill a nested container with one child view per levy, built only while the month
     * is expanded.
     */
    inner class MonthViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding: ItemAccountPaymentBinding = ItemAccountPaymentBinding.bind(itemView)

        init {
            // Taps on the row go to the adapter's onClick, which reads the tag set in bindMonth.
            itemView.setOnClickListener(this@SubscriptionAdapter)
        }

        /**
         * The tag carries the month index for onClick. The title is the capitalised month key
         * followed by its levy count, such as "Key (3)".
         */
        fun bindMonth(monthDate: String, index: Int) {
            itemView.tag = index
            val levies = levysByMonth?.get(monthDate)
            val count = levies?.size ?: 0
            binding.displayValue.text = "${monthDate.capitalize()} ($count)"

            // A collapsed row only hides its container, so existing child views are kept and
            // reused on the next expand.
            if (index != selectedPosition) {
                binding.displayValue.setCompoundDrawablesWithIntrinsicBounds(null, null, collapsedArrow, null)
                binding.linearLayoutContainer.visibility = View.GONE
            } else {
                binding.displayValue.setCompoundDrawablesWithIntrinsicBounds(null, null, expandedArrow, null)
                if (count == 0) {
                    binding.linearLayoutContainer.removeAllViews()
                } else {
                    // Existing children are reused by position and only missing ones are inflated.
                    // Extras are trimmed after the loop: with 5 children and 3 levies, the views
                    // from index 3 onward are removed.
                    for (i in 0 until count) {
                        var container = binding.linearLayoutContainer.getChildAt(i)
                        if (container == null) {
                            container = LayoutInflater.from(itemView.context).inflate(R.layout.pre_select_pl_row_expandable_item, binding.linearLayoutContainer, false)
                            binding.linearLayoutContainer.addView(container, i)
                        }

                        val levy = levies?.get(i)
                        if (levy != null) {
                            val regDate = container.findViewById<TextView>(R.id.textView11)
                            // The regularization date starts hidden and becomes visible only for a
                            // paid levy that is regularized.
                            regDate.visibility = View.GONE
                            if (levy.isAlreadyPaid) {
                                container.findViewById<ImageView>(R.id.imageView).setImageDrawable(paidIcon)
                                container.findViewById<TextView>(R.id.textView0).text = paidStatusText
                                regDate.visibility = if (levy.isRegularized()) View.VISIBLE else View.GONE
                            } else if (levy.isRejected()) {
                                container.findViewById<ImageView>(R.id.imageView).setImageDrawable(rejectedIcon)
                                container.findViewById<TextView>(R.id.textView0).text = rejectedStatusText
                            } else {
                                container.findViewById<ImageView>(R.id.imageView).setImageDrawable(pendingIcon)
                                container.findViewById<TextView>(R.id.textView0).text = pendingStatusText
                            }

                            container.findViewById<TextView>(R.id.textView6).text = String.format(transactionDateFormat, longDateFormat.format(levy.debitDate))
                            container.findViewById<TextView>(R.id.textView7).text = AppUtils.formatBigDecimalPrice(levy.amount, true)
                            // Set on every levy, even when the line stays hidden.
                            regDate.text = String.format(regularizationDateFormat, longDateFormat.format(levy.regularizationDate))
                        }

                        val divider = container.findViewById<View>(R.id.divider8)
                        // The divider under the last levy is hidden so the list ends without a
                        // trailing line.
                        if (i == count - 1) divider.visibility = View.GONE else divider.visibility = View.VISIBLE
                    }

                    if (binding.linearLayoutContainer.childCount > count) {
                        binding.linearLayoutContainer.removeViews(count, binding.linearLayoutContainer.childCount - count)
                    }
                }
                binding.linearLayoutContainer.visibility = View.VISIBLE
            }

            // The last month row's bottom divider is made invisible rather than gone, so the row
            // height stays the same.
            if (index == (monthKeys?.size ?: 0) - 1) binding.divider15.visibility = View.INVISIBLE else binding.divider15.visibility = View.VISIBLE
        }
    }
}
