/*
 * Shows the resale listing behind one ticket and lets its owner suspend, activate, cancel, edit or
 * remove it. onCreate reads the ticket from the intent, wires the two header buttons and asks
 * TicketingApi for the listing. ListingLoadCallback stores the first listing model, and
 * loadTicketsForSession then either requests resale statistics, so that StatsLoadCallback builds
 * the list, or builds the list itself. The adapter calls back through TicketListener: an edit
 * opens ResellTicketActivity, and a cancel loads orders so that OrdersLoadCallback can open
 * RemoveListingDialog for the matching ticket. The public finishing methods set a result code for
 * the caller and close the screen.
 */
package fr.nordetec.dtticketing.activities

import fr.quabelia.ticketing.R

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.View

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.autocomplete.TicketListAdapter
import app.binding.ListScreenBinding as ListingScreenBinding
import app.dialog.ActivateListingDialog
import app.dialog.CancelListingFragment
import app.dialog.RemoveListingDialog
import app.dialog.SuspendListingFragment
import app.network.AppSession
import app.session.AppLockPolicy
import app.ui.AppUtils
import app.ui.SnackbarPresenter

import fr.nordetec.dtticketing.core.TicketingApi
import fr.nordetec.dtticketing.core.model.BankingInformations
import fr.nordetec.dtticketing.core.model.BankingInformationsTicket
import fr.nordetec.dtticketing.core.model.ListingStatByCategoryModel
import fr.nordetec.dtticketing.core.model.ListingStatModel
import fr.nordetec.dtticketing.core.model.OrderModel
import fr.nordetec.dtticketing.core.model.ProductModel
import fr.nordetec.dtticketing.core.model.SessionModel
import fr.nordetec.dtticketing.core.model.Ticket
import fr.nordetec.dtticketing.core.model.TicketInfoModel
import fr.nordetec.dtticketing.core.model.ZndListingDetailModel
import fr.nordetec.dtticketing.core.model.ZndOptionListModel

import org.koin.android.ext.android.inject

import base.BaseActivity

import app.util.ViewUtils

class ListingDetailsActivity :
    BaseActivity(),
    TicketListAdapter.TicketListener {
    private val userRights by inject<AppLockPolicy>()
    /**
     * Read lazily from the launch intent; the typed getParcelableExtra overload only exists from
     * API 33, hence the branch, and the trailing !! throws if the extra is missing or not a
     * SessionModel.
     */
    private val session: SessionModel by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_SESSION_INFORMATIONS, SessionModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(KEY_SESSION_INFORMATIONS) as? SessionModel
        }!!
    }
    /**
     * Assigned only when the TICKET extra is present; without it the first read in
     * updateListingLabel throws UninitializedPropertyAccessException.
     */
    private lateinit var ticket: TicketInfoModel
    /**
     * Stays null until ListingLoadCallback succeeds, so onEditRequested does nothing before the
     * listing has loaded.
     */
    private var listingDetails: ArrayList<ZndListingDetailModel>? = null
    private var bankingInformations: ArrayList<BankingInformationsTicket>? = null
    /**
     * Copied from the first loaded listing model; isOwnedBy compares client ids against it.
     */
    private var ownerCustomerId: Long? = null
    private var listingDetail: ZndListingDetailModel? = null
    /**
     * Remains null unless the statistics request returns a non-empty list, in which case the
     * adapter simply receives null.
     */
    private var listingStat: ListingStatModel? = null
    /**
     * Recomputed on every read from the current client id, so it reflects ownerCustomerId only
     * after the listing has loaded.
     */
    private val isOwnListing: Boolean
        get() = isOwnedBy(AppSession.getClientId(this))
    /**
     * Uses no synchronization, so it must only be touched from a single thread.
     */
    private val binding: ListingScreenBinding by lazy(LazyThreadSafetyMode.NONE) { ListingScreenBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Extract ticket
        intent.getParcelableExtra<TicketInfoModel>(KEY_TICKET)?.let { ticket = it }
        // The header starts visible; it is swapped for the progress bar only once a request is
        // actually sent.
        setContentView(binding.root)
        binding.headerLayout.visibility = View.VISIBLE
        binding.headerInclude.progressBar.visibility = View.GONE

        // Toolbar
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitleTextAppearance(this, R.style.toolbarText)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.listingDetails)

        // update the listing status title
        updateListingLabel()
        // The click handlers capture this value, so a null listing id turns both header buttons
        // into no-ops.
        val listingId: Long? = ticket.zndMarketInfo.listingId
        binding.titleView.setOnClickListener { view -> onListingButtonClick(listingId, view) }
        binding.subtitleView.setOnClickListener { view -> onSecondaryButtonClick(listingId, view) }

        // Load listing
        if (listingId != null) {
            // The call is asynchronous: the progress bar shown just after it stays up until
            // ListingLoadCallback restores the header.
            TicketingApi.INSTANCE.getListingInformations(this, ListingLoadCallback(), listingId)
            binding.headerLayout.visibility = View.GONE
            binding.headerInclude.progressBar.visibility = View.VISIBLE
        }
    }

    override fun onEditRequested() {
        val details: ArrayList<ZndListingDetailModel> = listingDetails ?: return
        // The cast cannot meet null here, because listingDetails is only filled after a load that
        // onCreate starts only for a non-null listing id.
        val listingId: Long = ticket.zndMarketInfo.listingId as Long
        startActivityForResult(
            ResellTicketActivity.createListingIntent(this, details, listingId, session),
            RESELL_TICKET_CODE,
        )
    }

    override fun onCancelResell(ticket: Ticket) {
        val listingId: Long = listingDetail?.id ?: return
        // The owner names travel with the callback so they can fill in spectators that have no
        // name of their own.
        val listener: SnackbarPresenter<List<OrderModel>> = OrdersLoadCallback(
            ticket.ticketId ?: 0L,
            listingId,
            ticket.owner?.firstName,
            ticket.owner?.lastName,
        )
        TicketingApi.INSTANCE.getOrdersForRange(
            this,
            listener,
            ticket.ticketId!!,
            AppSession.getClientId(this),
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.listing_details, menu)

        // User rights
        val item = menu?.findItem(R.id.lockMenuItem)
        // The lock item is shown only while the policy reports locked; onResume invalidates the
        // menu so this is re-evaluated on every return.
        item?.isVisible = userRights.isLocked()
        return true
    }

    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful resell is passed on to the caller as RESULT_OK and closes this screen;
        // every other request or result code is ignored.
        when (requestCode) {
            RESELL_TICKET_CODE -> when (resultCode) {
                RESULT_OK -> {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun isEditEnabled(): Boolean {
        // Mirrors the ticket's active flag, which onListingPublished and onListingDeactivated keep
        // up to date.
        return ticket.zndMarketInfo.listingIsActive
    }

    override fun isOwnedBy(customerId: Long?): Boolean {
        // A null id never matches, even while ownerCustomerId is still null.
        return customerId != null && ownerCustomerId == customerId
    }

    private fun loadTicketsForSession() {
        val sessionId: Long? = session.sessionId
        // Only the first banking entry and the first listing detail are used. For example, 2
        // tickets with manyTickets 3 and category 7 request statistics for (sessionId, 7, 3); with
        // no tickets the list is built immediately.
        val infos: BankingInformationsTicket? = if (bankingInformations == null || bankingInformations!!.isEmpty()) null else bankingInformations!![0]
        val tickets: List<Ticket> = infos?.tickets ?: emptyList()

        // Stats are only fetched when a ticket is available in a category
        val manyTickets: Int = if (listingDetails == null || listingDetails!!.isEmpty()) 0 else listingDetails!![0].manyTickets
        // The list is built by StatsLoadCallback. If this request is skipped, it is built here
        // instead.
        if (tickets.isNotEmpty() && manyTickets > 0) {
            var catId: Long? = null
            // The category comes from the first ticket only.
            val ticket: Ticket? = tickets.firstOrNull()
            if (ticket != null) {
                catId = ticket.categoryId
            }
            if (sessionId != null && catId != null) {
                TicketingApi.INSTANCE.getResaleStatistics(
                    this,
                    StatsLoadCallback(),
                    sessionId,
                    catId,
                    manyTickets,
                )
                binding.headerLayout.visibility = View.GONE
                binding.headerInclude.progressBar.visibility = View.VISIBLE
                // Returning leaves the progress bar showing; StatsLoadCallback builds the list and
                // restores the header.
                return
            }
        }
        setupTicketsList()
        binding.headerLayout.visibility = View.VISIBLE
        binding.headerInclude.progressBar.visibility = View.GONE
    }

    private fun onListingButtonClick(listingId: Long?, view: View) {
        if (listingId == null) {
            return
        }
        // The button suspends an active listing and activates an inactive one, matching the label
        // set by updateListingLabel.
        if (ticket.zndMarketInfo.listingIsActive) {
            SuspendListingFragment.show(supportFragmentManager, listingId)
        } else {
            ActivateListingDialog.show(supportFragmentManager, listingId)
        }
    }

    private fun onSecondaryButtonClick(listingId: Long?, view: View) {
        // The cancel dialog is offered whether the listing is active or not.
        listingId?.let { CancelListingFragment.show(supportFragmentManager, it) }
    }

    private fun updateListingLabel() {
        // The label names the action that will be taken, so it is the opposite of the current
        // state.
        if (ticket.zndMarketInfo.listingIsActive) {
            binding.titleView.setText(R.string.suspendListing)
        } else {
            binding.titleView.setText(R.string.activateListing)
        }
    }

    fun onListingPublished() {
        // The flag is changed on the shared ticket model before RESULT_OK is returned and the
        // screen closes.
        ticket.zndMarketInfo.listingIsActive = true
        updateListingLabel()
        setResult(RESULT_OK)
        finish()
    }

    fun finishWithOk() {
        setResult(RESULT_OK)
        finish()
    }

    fun onListingDeactivated() {
        ticket.zndMarketInfo.listingIsActive = false
        updateListingLabel()
        setResult(RESULT_OK)
        finish()
    }

    fun finishWithResult(ticket: TicketInfoModel) {
        // Uses a distinct result code so that callers can tell a removal apart from the plain
        // RESULT_OK outcomes.
        setResult(LISTING_REMOVED_RESULT)
        finish()
    }

    private fun setupTicketsList() {
        // Does nothing until a listing model has loaded, so both callbacks can call it safely.
        val details: ZndListingDetailModel? = listingDetail
        if (details != null) {
            val tickets: ArrayList<Pair<BankingInformations, Ticket>> = details.toPairList()
            // The price per ticket is the listing total divided by its ticket count, for example
            // 90.0 / 3 = 30.0; because this is float division, a zero count gives Infinity or NaN
            // rather than an exception.
            val price: Float = details.price / details.manyTickets
            // Only the first option of the listing is passed on to the adapter.
            val listingOption: ZndOptionListModel? = details.options?.firstOrNull()
            binding.list.layoutManager = LinearLayoutManager(this)
            binding.list.adapter = TicketListAdapter(
                this,
                this,
                session,
                tickets,
                price,
                listingOption,
                listingStat,
            )
        }
    }

    /**
     * Receives the listing load; notifyResult here only restores the header and does not build the
     * list.
     */
    inner class ListingLoadCallback : SnackbarPresenter<List<ZndListingDetailModel>>() {
        override fun getFragmentHost(): FragmentManager {
            return supportFragmentManager
        }

        override fun getContext(): ListingDetailsActivity {
            return this@ListingDetailsActivity
        }

        override fun notifyResult(errorShown: Boolean) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.headerInclude.progressBar.visibility = View.GONE
        }

        override fun onSuccess(items: List<ZndListingDetailModel>?) {
            // A null response is stored as an empty list, so onEditRequested can still open the
            // editor with no details.
            listingDetails = ArrayList(items ?: emptyList())
            val model: ZndListingDetailModel? = items?.firstOrNull()
            listingDetail = model
            if (model != null) {
                ownerCustomerId = model.ownerCustomerId
                bankingInformations = model.ticketsDetails

                // Display price info
                val listingPrice: Float = model.price
                binding.searchBar.visibility = View.VISIBLE
                binding.searchBar.setBoldColoredText(getString(R.string.price) + " %s", AppUtils.formatFloatPrice(listingPrice))

                // Check if it's our listing
                ViewUtils.setVisible(binding.suspendBlock, isOwnListing)
                loadTicketsForSession()
            } else {
                // When the response is empty, no list is built; only the header is restored.
                binding.headerLayout.visibility = View.VISIBLE
                binding.headerInclude.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Both notifyResult and onSuccess build the list, so the tickets appear even when the
     * statistics are missing.
     */
    inner class StatsLoadCallback : SnackbarPresenter<List<ListingStatByCategoryModel>>() {
        override fun getFragmentHost(): FragmentManager {
            return supportFragmentManager
        }

        override fun getContext(): ListingDetailsActivity {
            return this@ListingDetailsActivity
        }

        override fun notifyResult(errorShown: Boolean) {
            setupTicketsList()
            binding.headerLayout.visibility = View.VISIBLE
            binding.headerInclude.progressBar.visibility = View.GONE
        }

        override fun onSuccess(items: List<ListingStatByCategoryModel>?) {
            if (items != null && !items.isEmpty()) {
                // SELECT THE RIGHT STAT
                val details: ZndListingDetailModel? = listingDetail
                // The number of ticket pairs in the listing chooses the statistic; for example, 2
                // pairs lead to selectListingStat(items, 2).
                val pairs: List<*>? = details?.toPairList()
                val tickets: List<*> = pairs ?: emptyList<Any?>()
                listingStat = ListingStatModel.Companion.selectListingStat(items, tickets.size)
            }
            setupTicketsList()
            binding.headerLayout.visibility = View.VISIBLE
            binding.headerInclude.progressBar.visibility = View.GONE
        }
    }

    /**
     * Looks up the current client's orders to find the order ticket that matches the listed
     * ticket.
     */
    inner class OrdersLoadCallback constructor(
        private val ticketId: Long,
        private val listingId: Long,
        private val firstName: String?,
        private val lastName: String?,
    ) : SnackbarPresenter<List<OrderModel>>() {
        override fun getFragmentHost(): FragmentManager {
            return supportFragmentManager
        }

        override fun getContext(): ListingDetailsActivity {
            return this@ListingDetailsActivity
        }

        /**
         * Nothing is done here, so a failed order lookup leaves the screen unchanged.
         */
        override fun notifyResult(errorShown: Boolean) {
        }

        override fun onSuccess(items: List<OrderModel>?) {
            if (items != null) {
                // Get the products of the orders
                val confirmedProducts: List<ProductModel> = items.filter { it.products != null }.flatMap { order ->
                    order.products?.forEach { product ->
                        product.ticketInfos?.forEach { info -> info.populateWithProduct(product, false) }
                    }
                    order.products as List<ProductModel>
                }

                // Get the ticket information
                val ticketInfos: List<TicketInfoModel> = confirmedProducts.filter { it.ticketInfos != null }.flatMap { it.ticketInfos as List<TicketInfoModel> }

                // Check if we have one that matches the ticket ID
                val matchingInfo: TicketInfoModel? = ticketInfos.onEach { infoModel ->
                    if (infoModel.spectator.firstName == null) {
                        infoModel.spectator.firstName = firstName
                        infoModel.spectator.lastName = lastName
                    }
                }.lastOrNull { infoModel ->
                    infoModel.ticketId == ticketId
                }
                // If no order ticket matches the id, no dialog is shown.
                if (matchingInfo != null) {
                    // Show the dialog to remove the listing
                    RemoveListingDialog.show(supportFragmentManager, listingId, matchingInfo)
                }
            }
        }
    }

    companion object {
        /**
         * The extra keys must match between createIntent and the reads in onCreate and the lazy
         * session property.
         */
        private const val KEY_TICKET = "TICKET"
        private const val KEY_SESSION_INFORMATIONS = "SESSION"
        private const val RESELL_TICKET_CODE = 46
        /**
         * Public so that launching activities can recognise a removed listing in their results.
         */
        const val LISTING_REMOVED_RESULT = 5554

        /**
         * Creates the intent that opens the listing details of the given ticket.
         */
        fun createIntent(context: Context, ticketInfo: TicketInfoModel, session: SessionModel): Intent {
            // Supplies both extras that this activity requires; without either one, startup
            // throws.
            val intent: Intent = Intent(context, ListingDetailsActivity::class.java)
            intent.putExtra(KEY_TICKET, ticketInfo)
            intent.putExtra(KEY_SESSION_INFORMATIONS, session)
            return intent
        }
    }
}
