/*
 * Confirmation dialog that either creates a new resale listing or updates an existing one, chosen
 * by whether a positive LISTING_ID argument is present. The two companion factories pack price,
 * fees, option, tickets and banking information id into the fragment arguments, and every later
 * method reads its inputs back from that Bundle rather than from fields. For a new listing the
 * dialog shows a net price and fee summary, built in onCreateView and filled in onViewCreated. On
 * confirm, tickets are grouped by banking information and sent to TicketingApi, and the inner
 * callbacks close the dialog and tell a ResellTicketActivity host how it ended.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.binding.TextViewBinding
import app.network.AppSession
import fr.quabelia.ticketing.R
import app.ui.AppUtils as PriceFormatter
import app.ui.SnackbarPresenter
import extensions.hide
import androidx.viewbinding.ViewBinding
import fr.nordetec.dtticketing.activities.ResellTicketActivity
import fr.nordetec.dtticketing.core.TicketingApi
import fr.nordetec.dtticketing.core.model.BankingInformationsTicket
import fr.nordetec.dtticketing.core.model.LinkModel
import fr.nordetec.dtticketing.core.model.Ticket
import fr.nordetec.dtticketing.core.model.TicketInfoModel
import fr.nordetec.dtticketing.core.model.ZndOptionListModel

class ActivateListingFragment : BaseDialogFragment() {

    companion object {

        /**
         * Builds the dialog for a new listing: no LISTING_ID is stored, so it reads back as 0 and
         * onConfirm goes to activateNewListing. A null bankingInfoId is stored as -1, which the
         * activation checks reject because it is not greater than 0.
         */
        fun showActivate(
            fragmentManager: FragmentManager,
            price: Float,
            vendorFees: Float,
            option: ZndOptionListModel?,
            ticketIds: ArrayList<TicketInfoModel>,
            bankingInfoId: Long?
        ) {
            val fragment = ActivateListingFragment()
            val arguments = Bundle()
            arguments.putLong("BANK_INFO_ID", bankingInfoId ?: -1)
            arguments.putFloat("PRICE", price)
            arguments.putFloat("VENDOR_FEES", vendorFees)
            arguments.putParcelable("OPTION", option)
            arguments.putParcelableArrayList("TICKET_IDS", ticketIds)
            fragment.arguments = arguments
            fragment.show(fragmentManager, "ActivateListingDialogFragment")
        }

        /**
         * Builds the dialog for an existing listing; VENDOR_FEES and OPTION are left out because
         * the summary is hidden on this path and activateListing does not read them.
         */
        fun showForListing(
            fragmentManager: FragmentManager,
            bankingInfoId: Long?,
            price: Float,
            ticketIds: ArrayList<TicketInfoModel>,
            listingId: Long
        ) {
            val fragment = ActivateListingFragment()
            val arguments = Bundle()
            arguments.putLong("BANK_INFO_ID", bankingInfoId ?: -1)
            arguments.putLong("LISTING_ID", listingId)
            arguments.putFloat("PRICE", price)
            arguments.putParcelableArrayList("TICKET_IDS", ticketIds)
            fragment.arguments = arguments
            fragment.show(fragmentManager, "ActivateListingDialogFragment")
        }
    }

    /**
     * Result handler for updating an existing listing; notifyResult does nothing, so the progress
     * layout stays up until onSuccess or onFailure dismisses the dialog.
     */
    inner class ActivateListingCallback : SnackbarPresenter<Unit>() {
        override fun onFailure(message: String?) {
            dismiss()
            // The error dialog goes through the parent fragment manager rather than this dialog,
            // and uses a generic API error text when the message is null.
            ErrorDialogFragment2.show(
                getFragmentHost(),
                message ?: getString(R.string.error_message_api__1),
                false
            )
        }

        override fun onSuccess(value: Unit?) {
            // Only a ResellTicketActivity host is told about success; with any other host the
            // dialog just closes.
            if (activity is ResellTicketActivity) {
                (activity as ResellTicketActivity).finishWithResult()
            }
            dismiss()
        }

        override fun getContext(): Context? {
            return this@ActivateListingFragment.context
        }

        override fun getFragmentHost(): FragmentManager {
            return this@ActivateListingFragment.parentFragmentManager
        }

        override fun notifyResult(errorShown: Boolean) {}
    }

    /**
     * Same flow as ActivateListingCallback but for listing creation, whose Long result is handed
     * to finishWithPurchase unchanged, even when null.
     */
    inner class ActivateListingIdCallback : SnackbarPresenter<Long>() {
        override fun onFailure(message: String?) {
            dismiss()
            ErrorDialogFragment2.show(
                getFragmentHost(),
                message ?: getString(R.string.error_message_api__1),
                false
            )
        }

        override fun onSuccess(value: Long?) {
            if (activity is ResellTicketActivity) {
                (activity as ResellTicketActivity).finishWithPurchase(value)
            }
            dismiss()
        }

        override fun getContext(): Context? {
            return this@ActivateListingFragment.context
        }

        override fun getFragmentHost(): FragmentManager {
            return this@ActivateListingFragment.parentFragmentManager
        }

        override fun notifyResult(errorShown: Boolean) {}
    }

    /**
     * Set in onCreateView from the inflated summary layout, which the fragment lifecycle runs
     * before onViewCreated reads them.
     */
    private lateinit var tvPrice: TextView
    private lateinit var tvFees: TextView

    /**
     * Assigned in createContentBinding; reading messageView before that call throws, as with any
     * unset lateinit property.
     */
    private lateinit var binding: TextViewBinding
    private val messageView
        get() = binding.message

    /**
     * Updates an existing listing, pricing each ticket at the raw PRICE argument. Nothing is sent
     * and the progress layout is not shown unless price, tickets and a banking info id greater
     * than 0 are all present.
     */
    private fun activateListing(listingId: Long) {
        val bankingInfoId = arguments?.getLong("BANK_INFO_ID", -1)
        val price = arguments?.getFloat("PRICE")
        // The typed getParcelableArrayList overload exists only from API 33; older versions use
        // the deprecated untyped one. The same switch appears in getPricePerTicket and
        // activateNewListing.
        val tickets = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(
                "TICKET_IDS",
                TicketInfoModel::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList<TicketInfoModel>("TICKET_IDS")
        }
        if (price != null && tickets != null && bankingInfoId != null && bankingInfoId > 0) {
            val bankingInfoTickets =
                groupTicketsByBankingInfo(bankingInfoId, price, tickets)
            // Each group's bankingInformationsIdToBeApplied is set to null before the update
            // request; the creation path sends the groups as built.
            for (bankingInfoTicket in bankingInfoTickets) {
                bankingInfoTicket.bankingInformationsIdToBeApplied = null
            }
            TicketingApi.INSTANCE.updateListedTicketInformations(
                context as Context,
                ActivateListingCallback(),
                listingId,
                bankingInfoTickets
            )
            // INVISIBLE rather than GONE keeps the content's space in the layout while the
            // progress layout is shown.
            contentLayout.visibility = View.INVISIBLE
            progressLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Vendor fees plus the tax-included option amount, each 0 when missing; fees of 3.0 and an
     * option of 2.0 give 5.0.
     */
    private fun getTotalFees(option: ZndOptionListModel?): Float {
        val fees = arguments?.getFloat("VENDOR_FEES") ?: 0.0f
        val optionPrice = option?.amountTaxIncluded ?: 0.0f
        return fees + optionPrice
    }

    // Net amount per ticket once vendor fees and the option cost are taken from the total price
    private fun getPricePerTicket(option: ZndOptionListModel?): Float {
        // PRICE is treated as a per-ticket amount: it is multiplied by the ticket count, the fees
        // and option cost are taken off once, and the rest is split back over the tickets.
        val totalPrice = arguments?.getFloat("PRICE") ?: 0.0f
        val fees = arguments?.getFloat("VENDOR_FEES") ?: 0.0f
        val optionCost = option?.amountTaxIncluded ?: 0.0f
        val tickets = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(
                "TICKET_IDS",
                TicketInfoModel::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList<TicketInfoModel>("TICKET_IDS")
        }
        val ticketCount = tickets?.size?.toFloat() ?: 0.0f
        // For example PRICE 20.0, VENDOR_FEES 3.0, an option of 2.0 and two tickets give (40.0 -
        // 3.0 - 2.0) / 2 = 17.5.
        return (totalPrice * ticketCount - fees - optionCost) / ticketCount
    }

    /**
     * Creates a listing from the arguments. The grouped tickets carry the raw PRICE value; the net
     * amount from getPricePerTicket is only displayed. Unlike activateListing, it also requires a
     * non-null context before calling the API.
     */
    private fun activateNewListing() {
        val bankingInfoId = arguments?.getLong("BANK_INFO_ID", -1)
        val price = arguments?.getFloat("PRICE")
        val tickets = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(
                "TICKET_IDS",
                TicketInfoModel::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList<TicketInfoModel>("TICKET_IDS")
        }
        if (context != null && price != null && tickets != null && bankingInfoId != null && bankingInfoId > 0) {
            val bankingInfoTickets =
                groupTicketsByBankingInfo(bankingInfoId, price, tickets)
            val option = arguments?.getParcelable<ZndOptionListModel>("OPTION")
            // The chosen option is sent as a one-element list holding its priceId, or as null when
            // no option was passed.
            val priceIds = if (option != null) arrayListOf(option.priceId) else null
            TicketingApi.INSTANCE.createListing(
                context as Context,
                priceIds,
                ActivateListingIdCallback(),
                bankingInfoTickets
            )
            contentLayout.visibility = View.INVISIBLE
            progressLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Top listing is tested before boost, so an option matching both gets the top listing label;
     * any other option, or none, gives null.
     */
    private fun getOptionLabel(option: ZndOptionListModel?): String? {
        return when {
            option != null && option.isTopListing(requireContext()) -> {
                getString(R.string.option_top_listing)
            }
            option != null && option.isBoost(requireContext()) -> {
                getString(R.string.option_boost)
            }
            else -> null
        }
    }

    // Tickets without their own banking information are grouped under bankingInfoId
    private fun groupTicketsByBankingInfo(
        bankingInfoId: Long,
        pricePerTicket: Float,
        tickets: List<TicketInfoModel>
    ): ArrayList<BankingInformationsTicket> {
        // Keyed by banking information id, so each id yields one BankingInformationsTicket.
        // Tickets A with banking info 7, and B and C with none, plus bankingInfoId 5, give 7
        // holding A and 5 holding B and C. The returned groups follow HashMap iteration order, not
        // ticket order.
        val list = HashMap<Long, BankingInformationsTicket>()
        // Tickets with a null ticketId are skipped, so input made only of such tickets yields an
        // empty list.
        for (ticket in tickets.filter { it.ticketId != null }) {
            val tId = ticket.bankingInfo?.id ?: bankingInfoId
            val ticketEntry = list[tId] ?: BankingInformationsTicket(tId, null, arrayListOf())
            val resellTicket = Ticket(
                pricePerTicket, null, ticket.ticketId, null, null
            )
            // A new entry starts with an empty ticket list; putting it back into the map is what
            // registers a new group.
            ticketEntry.tickets?.add(resellTicket)
            list[tId] = ticketEntry
        }
        return ArrayList(list.values.toList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        validateButton.setText(R.string.activate_listing_confirm)
        cancelButton.setText(R.string.activate_listing_dismiss)
        messageView.setText(R.string.activate_listing_message)
        // A missing LISTING_ID reads as 0 and marks the new-listing case, where the price summary
        // is filled in; otherwise both summary views are hidden.
        val listingId = arguments?.getLong("LISTING_ID") ?: 0L
        if (listingId == 0L) {
            val option = arguments?.getParcelable<ZndOptionListModel>("OPTION")
            val price = getPricePerTicket(option)
            val formattedPrice = PriceFormatter.formatFloatPrice(price)
            val formattedFees = PriceFormatter.formatFloatPrice(getTotalFees(option))
            var optionLabel = getOptionLabel(option) ?: ""
            if (optionLabel.isNotEmpty()) {
                // The prefix is added only when a label exists, so an option without one leaves no
                // lone plus sign in the fees line.
                optionLabel = "+ $optionLabel"
            }

            val fullText = getString(R.string.activate_listing_summary_price, formattedPrice)

            val spannable = SpannableString(fullText)

            // Only the first occurrence of the formatted price within the summary text is colored.
            val start = fullText.indexOf(formattedPrice)
            val end = start + formattedPrice.length
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(requireContext(), R.color.price_highlight)
                ),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            tvPrice.text = spannable
            tvFees.text = getString(R.string.activate_listing_summary_fees, optionLabel, formattedFees)
        } else {
            tvPrice.hide()
            tvFees.hide()
        }

        // Resell links come from the session; when it returns null, no link views are added.
        val links = AppSession.getResellLinks(requireContext())
        val layoutInflater = LayoutInflater.from(requireContext())
        if (links != null) {
            for ((index, link) in links.withIndex()) {
                val view = layoutInflater.inflate(
                    R.layout.link_item,
                    contentLayout,
                    false
                ) as TextView
                view.text = link.name
                view.setOnClickListener {
                    openLink(link, it)
                }
                // Inserting at index + 1 keeps the links in order, all after whatever child is
                // first in contentLayout.
                contentLayout.addView(view, index + 1)
            }
        }
    }

    /**
     * Opens the link URL with an ACTION_VIEW intent; the clicked view is not used.
     */
    private fun openLink(link: LinkModel, view: View) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(link.url)
        )
        startActivity(intent)
    }

    override fun getTitleRes(): Int {
        return R.string.activate_listing_title
    }

    override fun createContentBinding(contentLayout: ViewGroup): ViewBinding {
        binding =
            TextViewBinding.inflate(LayoutInflater.from(requireContext()), contentLayout, false)
        return binding
    }

    /**
     * Dispatches on the same LISTING_ID that onViewCreated reads: a positive id updates that
     * listing, anything else creates a new one.
     */
    override fun onConfirm() {
        val listingId = arguments?.getLong("LISTING_ID") ?: 0L
        if (listingId > 0) {
            activateListing(listingId)
        } else {
            activateNewListing()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Adds the price and fees summary to the dialog's container
        val dialogView = super.onCreateView(inflater, container, savedInstanceState)
        // The summary is inflated detached and then added to the base layout's dialog_container.
        // If that container is missing, the summary is never attached, though tvPrice and tvFees
        // are still assigned.
        val activateExtraView = inflater.inflate(R.layout.activate_listing_summary, container, false)
        val root = dialogView?.findViewById<ViewGroup>(R.id.dialog_container)
        // The lateinit fields are set only if these ids exist in the summary layout; onViewCreated
        // needs both.
        activateExtraView?.findViewById<TextView>(R.id.tv_price)?.let { tvPrice = it }
        activateExtraView?.findViewById<TextView>(R.id.tv_fees)?.let { tvFees = it }
        root?.addView(activateExtraView)

        return dialogView
    }
}
