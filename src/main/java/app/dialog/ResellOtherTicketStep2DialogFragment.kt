/*
 * Shows the second step of a resale flow: it finds more tickets from a client's orders that can be
 * resold alongside the tickets passed in, and lists them as checkable rows. The ticket list,
 * session and client come from the arguments bundle built by show. loadClientInfo requests the
 * client's orders, and OrdersCallback filters them against the first passed ticket. Checked rows
 * collect in selectedTickets, through onCheckedChanged or by pre-checking a lone candidate. On
 * confirm, the selection is either posted to a listing with banking data, then handed to
 * ResellTicketActivity, or handed to the activity directly.
 */
package app.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.binding.ItemDetailsBinding
import app.binding.TicketItemBinding
import app.network.AppSession
import fr.quabelia.ticketing.R
import app.ui.MatchHeaderHolder
import app.ui.SnackbarPresenter
import app.util.styleForCurrentProduct2
import fr.nordetec.dtticketing.activities.ResellTicketActivity
import fr.nordetec.dtticketing.core.TicketingApi
import fr.nordetec.dtticketing.core.model.BankingInformationsTicket
import fr.nordetec.dtticketing.core.model.ClientInfoModel
import fr.nordetec.dtticketing.core.model.OrderModel
import fr.nordetec.dtticketing.core.model.ProductModel
import fr.nordetec.dtticketing.core.model.SessionModel
import fr.nordetec.dtticketing.core.model.Ticket
import fr.nordetec.dtticketing.core.model.TicketInfoModel

class ResellOtherTicketStep2DialogFragment : BaseDialogFragment(), CompoundButton.OnCheckedChangeListener {

    private lateinit var binding: ItemDetailsBinding

    /**
     * Read once from the arguments; null when there are no arguments. API 33+ uses the typed
     * getter and older versions use the deprecated untyped one.
     */
    private val tickets by lazy {
        arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableArrayList("TICKETS", TicketInfoModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableArrayList<TicketInfoModel>("TICKETS")
            }
        }
    }

    /**
     * On older versions the safe cast yields null if the stored parcelable is not a SessionModel,
     * so later code treats the session as absent.
     */
    private val session by lazy {
        arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("SESSION", SessionModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>("SESSION") as? SessionModel
            }
        }
    }

    private val client by lazy {
        arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("CLIENT", ClientInfoModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>("CLIENT") as? ClientInfoModel
            }
        }
    }

    /**
     * Shared selection: filled by onCheckedChanged and by addTicketCells when there is a single
     * candidate, and read by submitSelection and submitBankingInfo.
     */
    private val selectedTickets = ArrayList<TicketInfoModel>()

    /**
     * loadClientInfo passes the client id as listingId. Tickets are flagged as the user's own when
     * it equals the logged-in client id from AppSession.
     */
    inner class OrdersCallback(private val listingId: Long) :
        SnackbarPresenter<List<OrderModel>>() {
        override fun onSuccess(orders: List<OrderModel>?) {
            // The first passed ticket is the reference for session, category, seating and
            // season-ticket kind; nothing is filtered when the list is empty.
            val currentTickets: List<TicketInfoModel> = tickets ?: emptyList()
            if (currentTickets.isNotEmpty()) {
                val ticketInfo = currentTickets[0]
                val sessionId = session?.sessionId

                if (orders != null && ticketInfo != null && sessionId != null) {
                    val tickets = ArrayList<TicketInfoModel>()
                    val products = ArrayList<ProductModel>()
                    // Every ticket of every product is populated with its product, and all
                    // products from all orders are gathered for filtering below.
                    orders.forEach { order ->
                        order.products?.forEach { product ->
                            product.ticketInfos?.let { tickets ->
                                tickets.forEach { ticketInfoModel ->
                                    val isUserTicket =
                                        listingId == AppSession.getClientId(this@ResellOtherTicketStep2DialogFragment.context)
                                    ticketInfoModel.populateWithProduct(product, isUserTicket)
                                }
                            }
                        }
                        products.addAll(order.products ?: emptyList())
                    }

                    val isRandom = ticketInfo.seatings.isRandom ?: false
                    val stairs = ticketInfo.seatings.stairs
                    val level = ticketInfo.seatings.level
                    val categoryId = ticketInfo.categoryId
                    // Stays true only when no product of the same season-ticket kind was found
                    var isSameZone = ticketInfo.isSeasonTicket()

                    // Only products of the reference's season-ticket kind supply candidates. For
                    // example, with a season-ticket reference and orders holding only single
                    // tickets, nothing is added and isSameZone stays true.
                    products.filter { it.isSeasonTicket == ticketInfo.isSeasonTicket() }
                        .forEach { product ->
                            tickets.addAll(product.ticketInfos ?: emptyList())
                            isSameZone = false
                        }

                    // Drops tickets with no id and those already among the passed tickets, matched
                    // by id.
                    val unmatchedTickets =
                        tickets.filter { it.ticketId != null && !containsTicket(it.ticketId as Long) }
                    var filteredTickets = ArrayList<TicketInfoModel>()
                    var checkedAdjacentSeats = false
                    unmatchedTickets.forEach {
                        // A candidate must be for the same session, not already on a listing,
                        // resalable, and in the reference's category.
                        if (it.session.sessionId == sessionId &&
                            it.zndMarketInfo.listingId == null &&
                            it.zndMarketInfo.isResalable) {

                            if (it.categoryId == categoryId) {
                                // Unplaced (random) seating only needs the same stairs and level
                                // as the reference.
                                val validTicket = if (isRandom) {
                                    it.seatings.isRandom == true && stairs == it.seatings.stairs && level == it.seatings.level
                                } else {
                                    // A placed seat must be right next to one of the tickets already chosen
                                    val chainId = it.seatings.chainId
                                    // A candidate with chainId 12 passes if any passed ticket has
                                    // chainId 11 or 13; a null chainId never passes.
                                    val adjacentTicket = this@ResellOtherTicketStep2DialogFragment.tickets?.firstOrNull { t ->
                                        chainId != null &&
                                            (t.seatings.chainId == chainId - 1 || t.seatings.chainId == chainId + 1)
                                    }
                                    // Records that the adjacency test ran, so an empty result
                                    // shows the no-adjacent message instead of the generic one.
                                    checkedAdjacentSeats = true
                                    adjacentTicket != null
                                }

                                if (validTicket) {
                                    filteredTickets.add(it)
                                }
                            }
                        }
                    }

                    if (filteredTickets.isNotEmpty()) {
                        addTicketCells(filteredTickets)
                        binding.labelText.visibility = View.GONE
                        validateButton.isEnabled = true
                    } else {
                        validateButton.isEnabled = false
                        binding.labelText.visibility = View.VISIBLE
                        binding.labelText.setText(
                            when {
                                isSameZone -> R.string.no_other_season_ticket
                                checkedAdjacentSeats -> R.string.no_adjacent_ticket
                                else -> R.string.no_other_ticket
                            }
                        )
                    }
                }
            }

            // Reached on every response, including empty orders or a missing session, so the
            // progress view never stays up after a reply.
            progressLayout.visibility = View.INVISIBLE
            contentLayout.visibility = View.VISIBLE
        }

        override fun getFragmentHost(): FragmentManager =
            parentFragmentManager

        override fun getContext(): Context? =
            this@ResellOtherTicketStep2DialogFragment.context

        override fun notifyResult(errorShown: Boolean) {
        }
    }

    /**
     * Fills the header from the session when present and starts the orders request that fills the
     * list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        validateButton.setText(R.string.validate_button_label)
        cancelButton.setText(R.string.cancel_button_label)
        session?.let { session ->
            MatchHeaderHolder(binding.itemMatchHeaderLight.header).populateMatchHeaderSimple(session)
            binding.itemMatchHeaderLight.ticketLabel.styleForCurrentProduct2()
        }
        loadClientInfo()

        // getDimensionPixelSize already returns pixels, so the size is applied with
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        val textSize = resources.getDimensionPixelSize(R.dimen.match_header_text_size).toFloat()

        binding.itemMatchHeaderLight.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        binding.itemMatchHeaderLight.timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        binding.itemMatchHeaderLight.btnAddToCalendar.styleForCurrentProduct2()
    }

    /**
     * binding is lateinit and assigned only here, so any access before this call throws
     * UninitializedPropertyAccessException.
     */
    override fun createContentBinding(contentLayout: ViewGroup): ViewBinding {
        binding = ItemDetailsBinding.inflate(LayoutInflater.from(requireActivity()), contentLayout, false)
        return binding
    }

    override fun getCurrentStep(): Int =
        2

    override fun getTotalSteps(): Int =
        2

    override fun getTitleText(): String =
        getString(R.string.resell_other_ticket_title, client?.firstName)

    /**
     * The tag is the TicketInfoModel set in addTicketCells; removal uses that model's equality.
     */
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        button?.tag?.let { tag ->
            if (isChecked) {
                selectedTickets.add(tag as TicketInfoModel)
            } else {
                selectedTickets.remove(tag as TicketInfoModel)
            }
        }
    }

    /**
     * show stores a missing listing id as -1, so only a positive id takes the banking path;
     * otherwise the selection goes straight to the activity.
     */
    override fun onConfirm() {
        val listingId = arguments?.getLong("LISTING_ID", 0L) ?: 0L
        if (listingId > 0) {
            submitBankingInfo(listingId)
        } else {
            submitSelection()
        }
    }

    /**
     * No request is made when the client or its id is null; the progress view then never appears
     * and the list stays empty.
     */
    private fun loadClientInfo() {
        client?.id?.let { clientId ->
            TicketingApi.INSTANCE.getOrdersForCustomer(context as Context, OrdersCallback(clientId), clientId)
            progressLayout.visibility = View.VISIBLE
            contentLayout.visibility = View.INVISIBLE
        }
    }

    private fun containsTicket(ticketId: Long): Boolean {
        return tickets?.any { it.ticketId == ticketId } ?: false
    }

    /**
     * The dialog closes only when the activity exists and its addTickets returns true.
     */
    private fun submitSelection() {
        (activity as? ResellTicketActivity)?.let { activity ->
            if (activity.addTickets(selectedTickets, client)) {
                dismiss()
            }
        }
    }

    private fun addTicketCells(tickets: List<TicketInfoModel>) {
        tickets.forEach { ticketInfo ->
            val ticketItemBinding = TicketItemBinding.inflate(
                this.layoutInflater,
                binding.ticketLayout,
                false
            )
            ticketItemBinding.stairsText.setColoredText(
                getString(R.string.ticket_cell_access_label_title),
                ticketInfo.seatings.stairs ?: ""
            )
            ticketItemBinding.rowText.setColoredText(
                getString(R.string.ticket_cell_row_label_title),
                ticketInfo.seatings.row ?: ""
            )
            ticketItemBinding.seatText.setColoredText(
                getString(R.string.ticket_cell_seat_label_title),
                ticketInfo.seatings.seatNumber ?: ""
            )

            // The row's checkbox carries its ticket so onCheckedChanged can add or remove it.
            ticketItemBinding.checkBox.tag = ticketInfo
            // A ticket with no spectator first name takes the client's first name, changing the
            // shared model object.
            if (ticketInfo.spectator.firstName == null) {
                ticketInfo.spectator.firstName = client?.firstName
            }

            // A lone candidate is pre-checked and added here by hand, because the listener is only
            // attached afterwards and will not report this check.
            if (tickets.size == 1) {
                ticketItemBinding.checkBox.isChecked = true
                selectedTickets.add(ticketInfo)
            } else {
                ticketItemBinding.checkBox.isChecked = false
            }
            // Attaching after the initial state avoids adding the pre-checked ticket twice.
            ticketItemBinding.checkBox.setOnCheckedChangeListener(this)

            // Rows are appended in candidate order after existing children.
            binding.ticketLayout.addView(ticketItemBinding.root, binding.ticketLayout.childCount)
        }
    }

    /**
     * Success hands the selection to the activity, then dismisses, even if submitSelection already
     * did.
     */
    inner class BankingInfoCallback : SnackbarPresenter<Unit>() {
        override fun onSuccess(result: Unit?) {
            submitSelection()
            dismiss()
        }

        /**
         * The dialog is closed before the error dialog is shown on the same fragment manager, with
         * a generic message when none is given.
         */
        override fun onFailure(errorMessage: String?) {
            dismiss()
            ErrorDialogFragment2.show(
                fragmentHost,
                errorMessage ?: getString(R.string.error_message_api__1),
                false
            )
        }

        override fun getFragmentHost(): FragmentManager =
            parentFragmentManager

        override fun getContext(): Context? =
            this@ResellOtherTicketStep2DialogFragment.context

        override fun notifyResult(errorShown: Boolean) {
        }
    }

    private fun submitBankingInfo(listingId: Long) {
        // Both the banking info id and the price must be positive; show stores missing values as
        // -1 and 0.
        val id = arguments?.getLong("BANK_INFO_ID", -1) ?: -1
        val price = arguments?.getFloat("PRICE") ?: 0F
        if (id > 0L && price > 0) {
            // Each selected ticket with an id becomes one Ticket at the same price, so three
            // selected tickets at 20.0 give three entries of 20.0.
            val bankingInformationTicket = BankingInformationsTicket(
                id,
                null,
                selectedTickets
                    .filter { it.ticketId != null }
                    .map { Ticket(price, null, it.ticketId, null, null) }
                    .toCollection(ArrayList())
            )

            TicketingApi.INSTANCE.addTicketToListing(
                layoutInflater.context, BankingInfoCallback(), listingId, arrayListOf(
                    bankingInformationTicket
                )
            )

            // Content stays hidden until BankingInfoCallback answers.
            progressLayout.visibility = View.VISIBLE
            contentLayout.visibility = View.INVISIBLE
        } else {
            // Invalid banking data closes the dialog and shows the generic API error without
            // calling the server.
            dismiss()
            ErrorDialogFragment2.show(parentFragmentManager, getString(R.string.error_message_api__1), false)
        }
    }

    companion object {
        /**
         * Null ids become -1 and a null price becomes 0, which sends onConfirm and
         * submitBankingInfo down their fallback paths.
         */
        fun show(
            fragmentManager: FragmentManager,
            tickets: ArrayList<TicketInfoModel>,
            listingId: Long?,
            bankingInfoId: Long?,
            price: Float?,
            sessionModel: SessionModel,
            client: ClientInfoModel
        ) {
            val bundle = Bundle()
            bundle.putParcelableArrayList("TICKETS", tickets)
            bundle.putParcelable("SESSION", sessionModel)
            bundle.putParcelable("CLIENT", client)
            bundle.putLong("LISTING_ID", listingId ?: -1)
            bundle.putFloat("PRICE", price ?: 0.0f)
            bundle.putLong("BANK_INFO_ID", bankingInfoId ?: -1)
            ResellOtherTicketStep2DialogFragment().apply {
                arguments = bundle
            }.show(fragmentManager, "ResellOtherTicketStep2DialogFragment")
        }
    }
}
