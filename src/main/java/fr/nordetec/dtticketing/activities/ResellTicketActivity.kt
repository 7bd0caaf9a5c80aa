/*
 * Runs the resale screen for tickets, either as a new sale of one ticket or as an edit of an
 * existing listing. onCreate shows a loader and requests client info, and ClientInfoCallback then
 * calls loadIntentData, which picks the mode from the intent extras. In listing mode one orders
 * request is sent per ticket owner, and the returned tickets are merged into the shared tickets
 * list. Once every owner call has executed, listing stats are requested, and ListingStatCallback
 * builds the TicketListAdapter2, binds it and reveals the summary. After that, price edits, ticket
 * additions and removals refresh the flags, order and labels, and validation opens the sale,
 * upsell or activate-listing sheet depending on listingId and the available options.
 */
package fr.nordetec.dtticketing.activities

import app.autocomplete.TicketListAdapter2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import app.util.ColorUtils as ColorHelper
import com.google.android.material.snackbar.Snackbar
import app.binding.ListDetailBinding
import app.dialog.ActivateListingFragment
import app.dialog.ErrorDialogFragment2
import app.dialog.RemoveListingDialog
import app.dialog.ResellOptionsBottomSheet
import app.dialog.ResellOtherTicketDialog
import app.dialog.ResellOtherTicketStep2DialogFragment
import extensions.disable
import extensions.enable
import fr.nordetec.dtticketing.core.CallWrapper
import fr.nordetec.dtticketing.core.TicketingApi
import fr.nordetec.dtticketing.core.model.ClientInfoModel
import fr.nordetec.dtticketing.core.model.ListingStatByCategoryModel
import fr.nordetec.dtticketing.core.model.ListingStatModel
import fr.nordetec.dtticketing.core.model.OrderModel
import fr.nordetec.dtticketing.core.model.SessionModel
import fr.nordetec.dtticketing.core.model.TicketInfoModel
import fr.nordetec.dtticketing.core.model.ZndListingDetailModel
import fr.nordetec.dtticketing.core.model.ZndOptionListModel
import app.ui.AnalyticsTracker
import app.ui.AppUtils
import app.ui.SnackbarPresenter
import org.koin.android.ext.android.inject
import app.session.AppLockPolicy
import app.network.AppSession
import fr.quabelia.ticketing.R
import kotlin.math.roundToInt

/**
 * The activity is passed as the listener to TicketListAdapter2 in both adapter constructions, so
 * the list calls back into onAddClick, onTicketClick and onPriceChanged.
 */
class ResellTicketActivity : BaseActivity(), TicketListAdapter2.Listener {
    private val positiveColor by lazy {
        ContextCompat.getColor(this, R.color.ticketing_positive_color)
    }

    private val negativeColor by lazy {
        ContextCompat.getColor(this, R.color.ticketing_negative_color)
    }

    private val neutralColor by lazy {
        ContextCompat.getColor(this, R.color.ticketing_neutral_color)
    }

    /**
     * Used for the commission label when the price is zero or negative; see updatePriceColors.
     */
    private val neutralTransparentColor by lazy {
        ColorHelper.withAlpha(ContextCompat.getColor(this, R.color.ticketing_neutral_color), 85)
    }

    /**
     * The first access happens in onCreate through setContentView, and every later read goes to
     * that same inflated instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ListDetailBinding.inflate(layoutInflater)
    }

    /**
     * Only its isLocked() result is read here, to show or hide the CGV menu item.
     */
    private val viewModel: AppLockPolicy by inject()

    /**
     * Stays null until ListingStatCallback builds it, so the adapter?. calls made before then do
     * nothing.
     */
    private var adapter: TicketListAdapter2? = null
    /**
     * Null until OptionListCallback succeeds; onValidateClick treats null as an empty list, which
     * means no upsell.
     */
    private var optionList: List<ZndOptionListModel>? = null
    /**
     * Set only in listing mode, from the first option of the first listing, and then handed to the
     * adapter.
     */
    private var selectedOption: ZndOptionListModel? = null
    override var clientInfo: ClientInfoModel? = null
    /**
     * The per-ticket asking price. minPrice and maxPrice are filled only in single-ticket mode, so
     * they stay 0 when editing a listing.
     */
    private var price = 0.0f
    private var minPrice = 0.0f
    private var maxPrice = 0.0f
    /**
     * A non-null value means an existing listing is being edited. It is set from LISTING_ID, with
     * a default of 0, whenever the TICKETS extra is present.
     */
    private var listingId: Long? = null

    /**
     * The SESSION extra is read with the API-appropriate call. If it is missing or is not a
     * SessionModel, the !! throws on first access. Both intent factories below put this extra.
     */
    private val session by lazy {
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("SESSION", SessionModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("SESSION") as? SessionModel
        }

        extra!!
    }

    /**
     * Both lists are filled by the network callbacks. ownerItems keeps each orders call wrapper so
     * that checkAllOwnersLoaded can wait until all of them have executed.
     */
    private val tickets = ArrayList<TicketInfoModel>()
    private val ownerItems = ArrayList<CallWrapper>()

    /**
     * The total is the per-ticket price times the ticket count, and the commission is computed on
     * that total. For example, a price of 20 with 3 tickets gives a total of 60. Listing mode uses
     * the remove-listing strings, and a new sale uses the your-total strings. The commission label
     * is hidden whenever the commission is not positive.
     */
    private fun updatePriceLabels(price: Float) {
        val totalPrice = price * tickets.size
        val commission = computeCommission(totalPrice)

        if (listingId != null) {
            binding.value.text = getString(
                R.string.ticketing_remove_listing_subtitle_price,
                AppUtils.formatFloatPrice(totalPrice)
            )
            if (commission > 0) {
                binding.label.text = getString(
                    R.string.ticketing_remove_listing_subtitle_commission,
                    AppUtils.formatFloatPrice(commission)
                )
                binding.label.visibility = View.VISIBLE
            } else {
                binding.label.visibility = View.GONE
            }
        } else {
            binding.value.text = getString(R.string.ticketing_your_total, AppUtils.formatFloatPrice(totalPrice))
            if (commission > 0) {
                binding.label.text =
                    getString(R.string.ticketing_your_commission, AppUtils.formatFloatPrice(commission))
                binding.label.visibility = View.VISIBLE
            } else {
                binding.label.visibility = View.GONE
            }
        }
        // The colors follow the price field, not the price argument.
        updatePriceColors()
    }

    /**
     * Shows the sell-success text on the content root view for the long Snackbar duration.
     */
    private fun showErrorSnackbar() {
        Snackbar.make(
            findViewById<View>(android.R.id.content),
            getString(R.string.ticketing_list_detail_sell_success_alert),
            Snackbar.LENGTH_LONG
        )
            .show()
    }

    private fun showUpsellSheet(
        price: Float,
        topListingOption: ZndOptionListModel?,
        boostOption: ZndOptionListModel?
    ) {
        // The sheet receives the price and both options as arguments. Either option may be null,
        // but onValidateClick only calls this when at least one of them is non-null.
        ResellOptionsBottomSheet()
            .apply {
                arguments = Bundle().apply {
                    putFloat("EXTRA_PRICE", price)
                    putParcelable("EXTRA_OPTION_BOOST", boostOption)
                    putParcelable("EXTRA_OPTION_TOP_LISTING", topListingOption)
                }
            }.show(supportFragmentManager, "TAG_BOTTOM_SHEET_UPSELL")
    }

    private fun sortTicketsByChain() {
        if (tickets.size > 1) {
            // sortWith on a MutableList is stable, so tickets that share a chain id keep their
            // relative order.
            tickets.sortWith(ChainIdComparator())
        }
    }

    /**
     * Every ticket is reset to not cancelable first. If the first ticket has random seating, every
     * editable ticket becomes cancelable. Otherwise only the first and last tickets in the current
     * order can become cancelable, and with a single ticket that is one ticket set once.
     */
    private fun updateCancelableFlags() {
        if (tickets.size > 0) {
            tickets.forEach { it.setCancelable(false) }
            if (tickets.first().seatings.isRandom == true) {
                tickets.forEach {
                    if (it.isEditable()) it.setCancelable(true)
                }
            } else {
                val firstTicket = tickets.first()
                if (firstTicket.isEditable()) firstTicket.setCancelable(true)

                val lastTicket = tickets.last()
                if (lastTicket.isEditable()) lastTicket.setCancelable(true)
            }
        }
    }

    /**
     * A new sale leaves every ticket uneditable. In listing mode every ticket is editable, except
     * when exactly one ticket is the listing owner's, in which case that ticket is locked. For
     * example, with two owner tickets all tickets stay editable.
     */
    private fun updateEditableFlags() {
        if (tickets.size > 0) {
            if (listingId == null) {
                tickets.forEach { it.setEditable(false) }
            } else {
                tickets.forEach { it.setEditable(true) }
                val listingOwnerTicketCount = tickets.count { it.isListingOwner() }
                if (listingOwnerTicketCount == 1) {
                    tickets.forEach { if (it.isListingOwner()) it.setEditable(false) }
                }
            }
        }
    }

    // Commission rounded to one decimal
    private fun computeCommission(price: Float): Float {
        // Worked example: if price times fee is 3.375, multiplying by 10 gives 33.75, roundToInt
        // gives 34, and dividing by 10.0f gives 3.4.
        val commission = AppSession.getVendorFeePercent(this)
        return (price * commission * 10).roundToInt() / 10.0f
    }

    private fun updatePriceColors() {
        if (price <= 0) {
            binding.value.setTextColor(negativeColor)
            binding.label.setTextColor(neutralTransparentColor)
        } else {
            binding.value.setTextColor(positiveColor)
            binding.label.setTextColor(positiveColor)
        }
    }

    /**
     * The request needs a session id and the first ticket's category id. Without both, or with no
     * tickets at all, no request is sent, so this path neither builds the adapter nor hides the
     * loader.
     */
    private fun loadListingStats() {
        val sessionId = session.sessionId
        if (tickets.size > 0) {
            val categoryId = tickets[0].categoryId
            if (sessionId == null || categoryId == null) {
                return
            }

            TicketingApi.INSTANCE.getResaleStatistics(
                this,
                ListingStatCallback(),
                sessionId,
                categoryId,
                tickets.size
            )
        }
    }

    private fun loadIntentData() {
        if (intent.hasExtra("TICKET")) {
            // Single-ticket mode: the price falls back from the listing price to the minimum
            // allowed resale price and then to 0. For example, with no listing price and a minimum
            // of 15, the price becomes 15.
            val ticketInfoModel = intent.getParcelableExtra<TicketInfoModel>("TICKET")
            if (ticketInfoModel != null) {
                tickets.add(ticketInfoModel)
                price = ticketInfoModel.zndMarketInfo.listingPrice
                    ?: ticketInfoModel.zndMarketInfo.miniAllowedResalePrice ?: 0.0f
                minPrice = ticketInfoModel.zndMarketInfo.miniAllowedResalePrice ?: 0.0f
                maxPrice = ticketInfoModel.zndMarketInfo.maxiAllowedResalePrice ?: 0.0f

                // A null category id is sent as 0.
                loadOptions(ticketInfoModel.categoryId ?: 0)
            }
            // This runs even when the ticket extra is null, but with an empty tickets list it
            // sends nothing.
            loadListingStats()
        } else {
            // Listing mode: tickets come from the owners' orders rather than from the extras
            // directly.
            val listings = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableArrayListExtra("TICKETS", ZndListingDetailModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableArrayListExtra<ZndListingDetailModel>("TICKETS")
            }

            if (listings != null) {
                val listing = listings.firstOrNull()

                // Defaults to 0 when the extra is absent, so listingId is non-null on this path
                // once the TICKETS list is present.
                listingId = intent.getLongExtra("LISTING_ID", 0)
                selectedOption = listing?.options?.firstOrNull()
                price = listing?.ticketsDetails?.firstOrNull()?.tickets?.firstOrNull()?.amount ?: 0.0f

                // The button stays disabled until onPriceChanged receives a different price.
                binding.resellMyTicketButton.disable()
                val ownerId = listing?.ownerCustomerId

                // One orders request is sent per ticket whose owner has a customer id. ownTicket
                // marks tickets whose owner is the listing owner. A null ticketId throws here. If
                // no ticket qualifies, no OrdersCallback runs, so stats are not requested from
                // this path.
                listing?.toPairList()?.forEach {
                    val ticket = it.second
                    val user = ticket.owner
                    val customerId = user?.customerId
                    if (customerId != null) {
                        ownerItems.add(
                            TicketingApi.INSTANCE.getOrdersForRange(
                                this,
                                OrdersCallback(ownerId == customerId, user.firstName, user.lastName),
                                ticket.ticketId!!,
                                customerId
                            )
                        )
                    }
                }
            }

            // The summary stays hidden and the loader stays visible until ListingStatCallback
            // finishes.
            binding.summaryLayout.visibility = View.GONE
            binding.header.loader.visibility = View.VISIBLE
        }
    }

    private fun onSellClick(v: View) {
        onValidateClick()
    }

    /**
     * Removes the ticket through the adapter, then recomputes the flags, order and labels, and
     * marks the result as OK.
     */
    private fun onTicketAdded(ticket: TicketInfoModel) {
        adapter?.removeTicket(ticket)
        updateEditableFlags()
        updateCancelableFlags()
        sortTicketsByChain()
        adapter?.notifyDataSetChanged()
        updatePriceLabels(price)
        setResult(Activity.RESULT_OK)
    }

    /**
     * The price must be positive. Listing mode goes straight to activating the edited listing, and
     * a new sale goes through the option choice below. The validate click is tracked on both
     * paths, with the current total text sent as the button name.
     */
    private fun onValidateClick() {
        val currentPrice = price
        if (currentPrice <= 0) {
            val message = getString(R.string.ticketing_resell_error_tickets_price)
            ErrorDialogFragment2.showWithButton(
                supportFragmentManager, message, false, R.string.ticketing_ok
            )
        } else {
            val currentListingId = listingId
            if (currentListingId != null) {
                ActivateListingFragment.showForListing(
                    supportFragmentManager,
                    clientInfo?.getBankingInformation()?.id,
                    currentPrice,
                    tickets,
                    currentListingId
                )
            } else {
                val listingPromotionActivated = AppSession.isListingPromotionActivated(this)

                val firstTopListingOption = ZndOptionListModel
                    .getFirstTopListingOption(this, optionList ?: emptyList())
                val firstBoostOption = ZndOptionListModel
                    .getFirstBoostOption(this, optionList ?: emptyList())
                // The upsell sheet appears only when listing promotion is activated and at least
                // one top-listing or boost option exists. Otherwise the sale sheet opens with no
                // option.
                if (!listingPromotionActivated || (firstTopListingOption == null && firstBoostOption == null)) {
                    showTicketSaleSheet(currentPrice, null)
                } else {
                    showUpsellSheet(
                        currentPrice,
                        firstTopListingOption,
                        firstBoostOption
                    )
                }
            }

            val bundle = Bundle()
            bundle.putString("ButtonName", binding.value.text.toString())
            AnalyticsTracker.INSTANCE.trackEvent(this, AnalyticsTracker.AnalyticsEvent.ClickValidate, bundle)
        }
    }

    private fun loadClientInfo() {
        // Nothing is requested when initSession returns false, and in that case the loader shown
        // by onCreate stays visible.
        if (AppSession.initSession(this)) {
            TicketingApi.INSTANCE.getCustomerInformations(this, ClientInfoCallback(), 4)
            binding.header.loader.visibility = View.VISIBLE
            binding.summaryLayout.visibility = View.GONE
        }
    }

    /**
     * Options apply only to new sales with listing promotion activated and a session id. Otherwise
     * optionList stays null and is treated as empty, so no upsell.
     */
    private fun loadOptions(categoryId: Long) {
        val sessionId = session.sessionId

        val listingPromotionActivated = AppSession.isListingPromotionActivated(this)
        // Options are fetched only for a new sale.
        val enableOptions = listingId == null
        if (listingPromotionActivated && sessionId != null && enableOptions) {
            tickets.first()
            TicketingApi.INSTANCE.getOptionList(
                this,
                OptionListCallback(),
                sessionId,
                categoryId
            )
        }
    }

    /**
     * The commission is computed on price times ticket count, the same way as in
     * updatePriceLabels. The option is null when no upsell applies.
     */
    fun showTicketSaleSheet(price: Float, option: ZndOptionListModel?) {
        val commission = computeCommission(price * tickets.size)
        ActivateListingFragment.showActivate(
            supportFragmentManager,
            price,
            commission,
            option,
            tickets,
            clientInfo?.getBankingInformation()?.id
        )
    }

    override fun onAddClick() {
        // The check uses <=, so the dialog still opens when the count equals the maximum.
        // addTickets then enforces the limit on the combined count.
        if (tickets.size <= AppSession.getNbListingTicketsMax(this)) {
            ResellOtherTicketDialog.show(supportFragmentManager)
        } else {
            ErrorDialogFragment2.show(supportFragmentManager, getString(R.string.ticketing_list_max_size), false)
        }
    }

    override fun onBackPressed() {
        // An open adapter popup consumes the back press. The activity only goes back when
        // dismissPopup does not return true.
        if (adapter?.dismissPopup() != true) {
            super.onBackPressed()
        }
    }

    /**
     * setContentView must come before any binding use. The loader stays visible until
     * ListingStatCallback runs, and loadClientInfo starts the whole load chain.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.summaryLayout.visibility = View.GONE
        binding.header.loader.visibility = View.VISIBLE

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleTextAppearance)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.ticketing_resale)
        loadClientInfo()

        binding.resellMyTicketButton.setOnClickListener(::onSellClick)

        // The price is still 0 at this point, so the negative colors are applied.
        updatePriceColors()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.ticketing_list_detail_menu, menu)

        val menuCgv = menu?.findItem(R.id.ticketing_menu_cgv)
        // The CGV item is shown only when viewModel.isLocked() is true.
        menuCgv?.isVisible = viewModel.isLocked()

        return true
    }

    override fun onResume() {
        super.onResume()
        // Forces onCreateOptionsMenu to run again so the CGV visibility is recomputed on each
        // resume.
        invalidateOptionsMenu()
    }

    /**
     * Rejects the batch if the combined count would exceed the maximum. For example, 3 existing
     * plus 2 new with a maximum of 4 gives 5, so the error is shown and false is returned.
     * Accepted tickets get the banking info of the given client. Stats are then reloaded, and
     * listing mode also shows the snackbar.
     */
    fun addTickets(tickets: ArrayList<TicketInfoModel>, clientInfo: ClientInfoModel?): Boolean {
        return if (this.tickets.size + tickets.size <= AppSession.getNbListingTicketsMax(this)) {
            tickets.forEach { it.bankingInfo = clientInfo?.getBankingInformation() }

            adapter?.addTickets(tickets)
            updateEditableFlags()
            updateCancelableFlags()
            sortTicketsByChain()
            adapter?.notifyDataSetChanged()
            updatePriceLabels(price)
            setResult(Activity.RESULT_OK)
            loadListingStats()
            if (listingId != null) {
                showErrorSnackbar()
            }
            true
        } else {
            ErrorDialogFragment2.show(supportFragmentManager, getString(R.string.ticketing_list_max_size), false)
            false
        }
    }

    /**
     * In listing mode, removal goes through a confirmation dialog. For a new sale the ticket is
     * removed directly.
     */
    override fun onTicketClick(ticket: TicketInfoModel) {
        val currentListingId = listingId
        if (currentListingId != null) {
            RemoveListingDialog.show(supportFragmentManager, currentListingId, ticket)
        } else {
            onTicketAdded(ticket)
        }
    }

    fun openBankingSheet(clientInfoModel: ClientInfoModel) {
        ResellOtherTicketStep2DialogFragment.show(
            supportFragmentManager,
            tickets,
            listingId,
            clientInfoModel.getBankingInformation()?.id,
            price,
            session,
            clientInfoModel
        )
    }

    /**
     * Returns maxPrice, which is 0 in listing mode.
     */
    override val salePrice: Float get() {
        return maxPrice
    }

    /**
     * Returns minPrice, which is 0 in listing mode.
     */
    override val faceValue: Float get() {
        return minPrice
    }

    /**
     * A new price is stored, enables the button and refreshes the labels. Receiving the same price
     * again disables the button only in listing mode; for a new sale it does nothing.
     */
    override fun onPriceChanged(price: Float) {
        if (this.price != price) {
            this.price = price
            binding.resellMyTicketButton.enable()
            updatePriceLabels(this.price)
        } else if (listingId != null) {
            binding.resellMyTicketButton.disable()
        }
    }

    fun onTicketSaved(ticket: TicketInfoModel) {
        onTicketAdded(ticket)
        showErrorSnackbar()
        setResult(Activity.RESULT_OK)
    }

    /**
     * The purchase is tracked only when a listing id is given, with one item bundle per ticket and
     * the "Revente" label. The screen always finishes with RESULT_OK.
     */
    fun finishWithPurchase(listingId: Long?) {
        if (listingId != null) {
            val bundle = Bundle()

            val params = ArrayList<Bundle?>()
            tickets.forEach { params.add(AnalyticsTracker.INSTANCE.buildTicketItemParams(it, session)) }
            bundle.putParcelableArrayList("items", params)

            AnalyticsTracker.INSTANCE.trackEvent(
                this,
                AnalyticsTracker.AnalyticsEvent.Purchase,
                AnalyticsTracker.INSTANCE.addTransactionParams(listingId, "Revente", bundle),
            )
        }

        setResult(Activity.RESULT_OK)
        finish()
    }

    fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * onSuccess uses the stat picked for the current ticket count when there is one. Otherwise it
     * keeps an existing adapter or builds one without stats. notifyResult only builds an adapter
     * if none exists yet. Both then sort, bind and reveal the summary.
     */
    inner class ListingStatCallback : SnackbarPresenter<List<ListingStatByCategoryModel>>() {
        override fun getContext(): ResellTicketActivity
            = this@ResellTicketActivity

        override fun getFragmentHost(): FragmentManager
            = supportFragmentManager

        override fun onSuccess(stats: List<ListingStatByCategoryModel>?) {
            updateEditableFlags()
            sortTicketsByChain()
            updateCancelableFlags()

            if (!stats.isNullOrEmpty()) {
                // A null selection falls through to the plain adapter below.
                val selectedStat = ListingStatModel.Companion.selectListingStat(stats, tickets.size)
                if (selectedStat != null) {
                    adapter = TicketListAdapter2(
                        this@ResellTicketActivity,
                        session,
                        selectedOption,
                        tickets,
                        this@ResellTicketActivity,
                        price,
                        selectedStat
                    )
                }
            }
            if (adapter == null) {
                adapter = TicketListAdapter2(
                    this@ResellTicketActivity,
                    session,
                    selectedOption,
                    tickets,
                    this@ResellTicketActivity,
                    price
                )
            }
            updatePriceLabels(price)
            // A new layout manager is set on every call, together with the current adapter.
            binding.recyclerView.layoutManager = LinearLayoutManager(this@ResellTicketActivity)
            binding.recyclerView.adapter = adapter
            binding.summaryLayout.visibility = View.VISIBLE
            binding.header.loader.visibility = View.GONE
        }

        override fun notifyResult(errorShown: Boolean) {
            updateEditableFlags()
            sortTicketsByChain()
            updateCancelableFlags()
            if (adapter == null) {
                adapter = TicketListAdapter2(
                    this@ResellTicketActivity,
                    session,
                    selectedOption,
                    tickets,
                    this@ResellTicketActivity,
                    price
                )
            }
            updatePriceLabels(price)
            binding.recyclerView.layoutManager = LinearLayoutManager(this@ResellTicketActivity)
            binding.recyclerView.adapter = adapter
            binding.summaryLayout.visibility = View.VISIBLE
            binding.header.loader.visibility = View.GONE
        }
    }

    /**
     * ownTicket and the owner's names come from the listing ticket that triggered this request.
     */
    inner class OrdersCallback(
        private val ownTicket: Boolean,
        private val firstName: String?,
        private val lastName: String?
    ) : SnackbarPresenter<List<OrderModel>>() {
        override fun getContext(): ResellTicketActivity
            = this@ResellTicketActivity

        override fun getFragmentHost(): FragmentManager
            = supportFragmentManager

        /**
         * Listing stats, and with them the adapter and the summary, load only once no wrapper in
         * ownerItems still reports isExecuted() as false. Each owner's callback checks this on
         * success and on result.
         */
        private fun checkAllOwnersLoaded() {
            val lockedOwners = ownerItems.filterNot { it.isExecuted() }
            if (!lockedOwners.any()) {
                loadListingStats()
            }
        }

        /**
         * Each product's ticket infos are first populated from the product and the ownTicket flag.
         * The products are then flattened to ticket infos, and tickets with no spectator first
         * name get the owner's names. Each owner's tickets are appended in the order the callbacks
         * arrive, and sorting happens later.
         */
        override fun onSuccess(orders: List<OrderModel>?) {
            if (orders != null) {
                orders
                    .filter { it.products != null }
                    .map { order ->
                        order.products?.forEach { product ->
                            product.ticketInfos?.forEach { ticketInfo ->
                                ticketInfo.populateWithProduct(product, ownTicket)
                            }
                        }
                        order.products!!
                    }
                    .flatten()
                    .filter { it.ticketInfos != null }
                    .map { it.ticketInfos!! }
                    .flatten()
                    .onEach { ticket ->
                        if (ticket.spectator.firstName == null) {
                            ticket.spectator.firstName = firstName
                            ticket.spectator.lastName = lastName
                        }
                    }
                    .also {
                        if (it.isNotEmpty()) {
                            tickets.addAll(it)
                        }
                    }
            }

            checkAllOwnersLoaded()
        }

        /**
         * Runs the same check as onSuccess, so a call that returned no orders still counts toward
         * the all-loaded test.
         */
        override fun notifyResult(errorShown: Boolean) {
            checkAllOwnersLoaded()
        }
    }

    /**
     * Failures are silent, so optionList stays null and no upsell sheet is offered.
     */
    inner class OptionListCallback : SnackbarPresenter<List<ZndOptionListModel>>() {
        override fun getContext(): ResellTicketActivity
            = this@ResellTicketActivity

        override fun getFragmentHost(): FragmentManager
            = supportFragmentManager

        override fun onSuccess(options: List<ZndOptionListModel>?) {
            optionList = options
        }

        override fun onFailure(message: String?) {
        }

        override fun notifyResult(errorShown: Boolean) {
        }
    }

    /**
     * Success stores the client info and continues with loadIntentData. Failure shows a blocking
     * error dialog and never calls loadIntentData, so the screen does not leave its loading state.
     */
    inner class ClientInfoCallback : SnackbarPresenter<ClientInfoModel>() {
        override fun getContext(): ResellTicketActivity
            = this@ResellTicketActivity

        override fun getFragmentHost(): FragmentManager
            = supportFragmentManager

        override fun onSuccess(clientInfoModel: ClientInfoModel?) {
            clientInfo = clientInfoModel
            loadIntentData()
        }

        override fun onFailure(message: String?) {
            // Falls back to a generic API error string when the message is null.
            val errorMessage = message ?: getString(R.string.error_message_api__1)
            ErrorDialogFragment2.show(fragmentHost, errorMessage, true)
            notifyResult(true)
        }

        override fun notifyResult(errorShown: Boolean) {
        }
    }

    /**
     * Null chain ids count as 0L. For example, chain ids null, 5 and 3 sort as null, 3, 5.
     */
    class ChainIdComparator : Comparator<TicketInfoModel> {
        override fun compare(o1: TicketInfoModel, o2: TicketInfoModel): Int {
            val chainId1 = o1.seatings.chainId ?: 0L
            val chainId2 = o2.seatings.chainId ?: 0L
            return compareValues(chainId1, chainId2)
        }
    }

    /**
     * createTicketIntent starts single-ticket new-sale mode, and createListingIntent starts
     * listing edit mode. The extra keys must match the ones read by session and loadIntentData.
     */
    companion object IntentFactory {
        fun createTicketIntent(context: Context, ticketInfo: TicketInfoModel, session: SessionModel): Intent {
            return Intent(context, ResellTicketActivity::class.java)
                .putExtra("TICKET", ticketInfo)
                .putExtra("SESSION", session)
        }

        fun createListingIntent(
            context: Context,
            tickets: ArrayList<ZndListingDetailModel>,
            listingId: Long,
            session: SessionModel
        ): Intent {
            return Intent(context, ResellTicketActivity::class.java)
                .putExtra("LISTING_ID", listingId)
                .putParcelableArrayListExtra("TICKETS", tickets)
                .putExtra("SESSION", session)
        }
    }
}
