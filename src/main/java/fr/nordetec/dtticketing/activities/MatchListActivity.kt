/*
 * Shows the signed-in client's upcoming home matches, each with the tickets the client holds for
 * it, and sends every ticket action to the screen that handles it. Three requests run in parallel:
 * sessions, orders and client info. Each goes through an inner SnackbarPresenter callback that
 * sets a loaded flag and calls renderMatches, which builds the list only once all three flags are
 * set. renderMatches filters and sorts sessions, attaches ticketing products from orders to their
 * sessions, then passes the rows to showMatches and to analytics. Client info can also put a
 * blocked-account panel over the list, and a delayed relation-group request can slide a prompt
 * panel in above it. Screens started for a result come back through onActivityResult, which
 * reloads the data.
 */
package fr.nordetec.dtticketing.activities

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import base.BaseActivity
import com.google.android.material.snackbar.Snackbar
import config.TicketConfig
import app.binding.MainListBinding
import app.dialog.ErrorDialogFragment2
import app.dialog.ETicketDateDialogFragment
import app.dialog.PaymentSuccessDialogFragment
import extensions.hide
import extensions.show
import extensions.whenLaidOut
import app.autocomplete.MatchListAdapter as MatchesAdapter
import fr.nordetec.dtticketing.core.CrashlyticsLogger.INSTANCE as CrashlyticsLogger
import fr.nordetec.dtticketing.core.TicketingApi
import fr.nordetec.dtticketing.core.model.ClientInfoModel
import fr.nordetec.dtticketing.core.model.CompetitionModel
import fr.nordetec.dtticketing.core.model.GroupMemberModel
import fr.nordetec.dtticketing.core.model.OrderModel
import fr.nordetec.dtticketing.core.model.ProductModel
import fr.nordetec.dtticketing.core.model.RelationGroupInformationsModel
import fr.nordetec.dtticketing.core.model.SessionModel
import fr.nordetec.dtticketing.core.model.TicketInfoModel
import app.model.MatchItem
import navigation.ActivityNavigator
import app.network.AppSession
import org.koin.android.ext.android.inject
import fr.quabelia.ticketing.R
import app.session.AppLockPolicy
import app.session.SessionNavigator
import app.ui.AnalyticsTracker.INSTANCE as AnalyticsTracker
import app.ui.AnalyticsTracker.AnalyticsEvent
import app.ui.AnalyticsTracker.Screen
import app.ui.SectionHeaderDecoration
import app.ui.SnackbarPresenter
import app.ui.ensureHttpScheme
import app.util.ColorUtils

/**
 * Acts as the adapter's action listener, so every ticket button in a row ends up in one of the
 * on...Click methods below.
 */
class MatchListActivity : BaseActivity(),
    MatchesAdapter.OnMatchActionListener {

    /**
     * Each loaded flag turns true on success and on failure alike, and renderMatches waits until
     * sessionsLoaded, ordersLoaded and clientInfoLoaded are all true. The failed flags only decide
     * whether an empty result shows the empty footer.
     */
    private var sessionsLoaded = false
    private var ordersLoaded = false
    private var sessionsFailed = false
    private var ordersFailed = false
    /**
     * These hold the last successful results. A failure does not clear them, so a failed refresh
     * redraws the previous data.
     */
    private var sessions: List<CompetitionModel>? = null
    private var orders: List<OrderModel>? = null
    /**
     * reloadData does not reset this flag, so a pull-to-refresh waits only for sessions and
     * orders.
     */
    private var clientInfoLoaded = false
    /**
     * showTopPanel sets this and nothing in this class clears it. Because of that, onPause always
     * takes the animated collapse once any prompt has been shown.
     */
    private var topPanelShown = false
    /**
     * Copied from the relation-group response and passed to the settings screen as an extra.
     */
    private var eligibleForGroupNextEvent = false
    private val configManager: TicketConfig by inject()
    /**
     * The same instance is added as an item decoration in onCreate and is given the header index
     * after every list update.
     */
    private val scrollListener = SectionHeaderDecoration(this)
    /**
     * Inflated on first access, which is setContentView in onCreate. NONE skips locking, so it
     * must only be read on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        MainListBinding.inflate(layoutInflater)
    }
    private val sessionManager: AppLockPolicy by inject()

    companion object {
        // Both extras are read back by key: CLIENT_INFO by loadClientInfo to skip the network
        // call, and DISPLAY_BACK by onCreate to show the up arrow.
        fun createIntent(context: Context, clientInfo: ClientInfoModel?, displayBack: Boolean): Intent {
            return Intent(context, MatchListActivity::class.java).apply {
                putExtra("CLIENT_INFO", clientInfo)
                putExtra("DISPLAY_BACK", displayBack)
            }
        }
    }

    inner class SessionsCallback :
        SnackbarPresenter<List<CompetitionModel>>() {

        override fun getContext(): MatchListActivity {
            return this@MatchListActivity
        }

        override fun getFragmentHost(): FragmentManager {
            return this@MatchListActivity.supportFragmentManager
        }

        /**
         * Marks sessions as both loaded and failed without touching sessions, so rendering can go
         * ahead while the empty footer stays hidden.
         */
        override fun notifyResult(errorShown: Boolean) {
            sessionsLoaded = true
            sessionsFailed = true
            renderMatches()
        }

        /**
         * A null result is stored as it is; renderMatches then shows an empty list without the
         * footer.
         */
        override fun onSuccess(result: List<CompetitionModel>?) {
            sessionsLoaded = true
            sessions = result
            renderMatches()
        }
    }

    /**
     * Same contract as SessionsCallback, applied to the order list whose products supply the
     * tickets in each row.
     */
    inner class OrdersCallback :
        SnackbarPresenter<List<OrderModel>>() {

        override fun getContext(): MatchListActivity {
            return this@MatchListActivity
        }

        override fun getFragmentHost(): FragmentManager {
            return this@MatchListActivity.supportFragmentManager
        }

        override fun notifyResult(errorShown: Boolean) {
            ordersLoaded = true
            ordersFailed = true
            renderMatches()
        }

        override fun onSuccess(result: List<OrderModel>?) {
            ordersLoaded = true
            orders = result
            renderMatches()
        }
    }

    /**
     * Handles client info from the network or replayed from the CLIENT_INFO extra, shows the
     * blocked panel when needed and caches the client.
     */
    inner class ClientInfoCallback :
        SnackbarPresenter<ClientInfoModel>() {

        override fun getContext(): MatchListActivity {
            return this@MatchListActivity
        }

        override fun getFragmentHost(): FragmentManager {
            return this@MatchListActivity.supportFragmentManager
        }

        /**
         * A failed call still lets the list render and leaves the blocked panel as it was.
         */
        override fun notifyResult(errorShown: Boolean) {
            clientInfoLoaded = true
            renderMatches()
        }

        /**
         * Order matters here. The crash-report user is tagged first, then the population check can
         * stop everything, and only after that do the blocked panel, flag, cache and render
         * follow.
         */
        override fun onSuccess(result: ClientInfoModel?) {
            val userId = AppSession.getClientId(this@MatchListActivity).toString()
            CrashlyticsLogger.setUserId(userId)
            CrashlyticsLogger.logDateTime()
            CrashlyticsLogger.logLocale()
            CrashlyticsLogger.logTimezone()
            // An ineligible client returns here before clientInfoLoaded is set, so renderMatches
            // keeps returning early and never draws the list.
            val eligible = this.isPopulationEligible(result)
            if (!eligible) {
                return
            }
            // Blocked clients get a panel over the list with a message holding one link and an
            // action button. isBlockedForPayment selects which texts, link and button target
            // apply.
            if (result?.isBlocked == true) {
                val isPaymentBlocked = result?.isBlockedForPayment(this@MatchListActivity) == true
                var url: String
                val message: SpannableString
                val clickableText: String
                val span: ClickableSpan
                if (isPaymentBlocked) {
                    clickableText = getString(R.string.blocked_payment_website)
                    url = clickableText.ensureHttpScheme()
                    span = PaymentSiteSpan(url, this@MatchListActivity)
                    val textContent = getString(R.string.blocked_payment_description, clickableText)
                    // The link range is wherever the website string sits inside the formatted
                    // description, and the color span and click span cover exactly that range.
                    val start = textContent.indexOf(clickableText)
                    message = SpannableString(textContent)
                    message.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this@MatchListActivity, R.color.link_color)),
                        start,
                        start + clickableText.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    message.setSpan(
                        span,
                        start,
                        start + clickableText.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    binding.footerText.setText(getString(R.string.blocked_payment_title))
                    binding.statusText.setText(message)
                    // LinkMovementMethod is what routes taps on the text to the ClickableSpan. The
                    // transparent highlight keeps the tapped link from being shaded.
                    binding.statusText.movementMethod = LinkMovementMethod.getInstance()
                    binding.statusText.highlightColor = Color.TRANSPARENT
                    binding.actionButton.setText(getString(R.string.blocked_payment_button))
                    // The button opens the regularization screen with request 49; its return
                    // reloads client info and data.
                    val listener = View.OnClickListener {
                        openRegularization(this@MatchListActivity, it)
                    }
                    binding.actionButton.setOnClickListener(listener)
                } else {
                    // For any other block reason, both the link and the button point to a website.
                    clickableText = getString(R.string.blocked_unknown_website)
                    url = clickableText.ensureHttpScheme()
                    val textContent = getString(R.string.blocked_unknown_description, clickableText)
                    val start = textContent.indexOf(clickableText)
                    message = SpannableString(textContent)
                    span = UnknownSiteSpan(url , this@MatchListActivity)
                    message.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this@MatchListActivity, R.color.link_color)),
                        start,
                        start + clickableText.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    message.setSpan(
                        span,
                        start,
                        start + clickableText.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    binding.statusText.movementMethod = LinkMovementMethod.getInstance()
                    binding.statusText.highlightColor = Color.TRANSPARENT

                    binding.footerText.setText(getString(R.string.blocked_unknown_title))
                    binding.statusText.setText(message)
                    binding.actionButton.setText(getString(R.string.blocked_unknown_button))

                    // The button opens the same URL as the link but with request 51, so returning
                    // reloads client info. The link's span uses startActivity and triggers no
                    // reload.
                    val listener = View.OnClickListener {
                        openWebsite(this@MatchListActivity, url, it)
                    }
                    binding.actionButton.setOnClickListener(listener)
                }
                val backgroundColor = ColorUtils.withAlpha(
                    ResourcesCompat.getColor(resources, R.color.blocked_background, theme),
                    220
                )
                binding.bodyLayout.setBackgroundColor(backgroundColor)
                binding.bodyLayout.visibility = View.VISIBLE
            } else {
                // A client who is not blocked gets the panel hidden, which also clears it after a
                // regularization returns.
                binding.bodyLayout.visibility = View.GONE
            }
            // Set only on the eligible path. The client is cached in AppSession before the render.
            clientInfoLoaded = true
            result?.let {
                AppSession.setClientInfo(this@MatchListActivity, it)
            }
            renderMatches()
        }

        /**
         * Returns true if any of the client's population ids is among the saved eligible customers
         * segmentations. A null client, null populations or no match shows the error dialog and
         * logs out before returning false.
         */
        private fun isPopulationEligible(clientInfo: ClientInfoModel?): Boolean {
            // One matching population is enough: the loop keeps going but only ever flips result
            // to true. For example, populations 4 and 9 with saved segmentations [9] give true,
            // while a missing saved list counts as no match.
            var result = false
            if (clientInfo != null) {
                val populations = clientInfo.populations
                if (populations != null) {
                    for (population in populations) {
                        val savedEventIds = AppSession.getEligibleCustomersSegmentations(getContext()) ?: emptyList()
                        if (savedEventIds.contains(population.populationId)) {
                            result = true
                        }
                    }
                }
            }

            // Both the dialog and the logout are started from inside this callback, before it
            // returns false.
            if (!result) {
                val errorMessage = getString(R.string.error_missing_population)

                ErrorDialogFragment2.show(
                    this@MatchListActivity.supportFragmentManager,
                    errorMessage,
                    true
                )

                SessionNavigator.INSTANCE.logout(this@MatchListActivity)
            }
            return result
        }

        /**
         * Request code 49 maps to the regularization branch of onActivityResult, which reloads
         * everything whatever the result.
         */
        private fun openRegularization(activity: Activity, view: View) {
            val intent = Intent(activity, RegularizeSubscriptionActivity::class.java)
            activity.startActivityForResult(intent, 49)
        }

        private fun openWebsite(activity: Activity, url: String, view: View) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivityForResult(intent, 51)
        }
    }

    /**
     * Opens the link with a plain ACTION_VIEW and asks for no result, unlike the button beside it.
     */
    private class UnknownSiteSpan(private val url: String, private val activity: Activity) : ClickableSpan(){

        override fun onClick(widget: View) {
            val useIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(useIntent)
        }

        /**
         * super applies the link color and underline. Clearing the underline afterwards leaves
         * only the color.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * Same behaviour as UnknownSiteSpan, used for the payment-blocked link.
     */
    private class PaymentSiteSpan(private val url: String, private val activity: Activity) : ClickableSpan()
    {
        override fun onClick(widget: View) {
            val useIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(useIntent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * Pull-to-refresh keeps the swipe spinner instead of swapping in the full-screen loader.
     */
    private fun reloadOnRefresh() {
        this.reloadData(false)
    }

    /**
     * Resets only the session and order flags, then fires both requests. renderMatches redraws
     * once both callbacks have returned, given that clientInfoLoaded is already true.
     */
    private fun reloadData(showLoader: Boolean) {
        this.sessionsLoaded = false
        this.ordersLoaded = false
        this.sessionsFailed = false
        this.ordersFailed = false
        TicketingApi.INSTANCE.getSessionList(
            this,
            SessionsCallback()
        )
        // Orders depend on the session from initSession; the sessions request above does not check
        // it.
        val hasAuth = AppSession.initSession(this)
        if (hasAuth) {
            TicketingApi.INSTANCE.getOrders(
                this,
                OrdersCallback()
            )
        }
        // With showLoader, the list is swapped for the progress layout; renderMatches swaps them
        // back.
        if (showLoader) {
            binding.swipeRefresh.visibility = View.GONE
            binding.included.progressLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Rebuilds the rows from scratch on every call: flatten competitions into sessions, keep the
     * valid ones, sort, attach tickets, then show and track.
     */
    private fun renderMatches() {
        // Every callback calls this method, so the guard ensures that only the last of the three
        // to finish does the work.
        if (!this.ordersLoaded || !this.sessionsLoaded || !this.clientInfoLoaded) {
            return
        }
        binding.swipeRefresh.visibility = View.VISIBLE
        binding.included.progressLayout.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        // Products are kept only if one of their sports carries this configured id.
        val sportId = resources.getInteger(R.integer.sport_id).toLong()
        val matches = ArrayList<MatchItem>()
        val loadedSessions = this.sessions
        if (loadedSessions != null) {
            val sessionsList = ArrayList<SessionModel>()
            for (competition in loadedSessions) {
                val competitionSessions = competition.sessions
                if (competitionSessions != null) {
                    for (session in competitionSessions) {
                        // The competition label is written onto each session so that rows still
                        // have it after flattening.
                        session.competitionLabel = competition.label
                    }
                    sessionsList.addAll(competitionSessions)
                } else {
                    sessionsList.addAll(emptyList())
                }
            }
            val validSessions = ArrayList<SessionModel>()
            var earliestSession: SessionModel? = null
            var earliestEndDiff: Long? = null
            for (session in sessionsList) {
                val sessionTimeEnd = session.sessionTimeEnd
                // Example: a session starting at 20:00 with no end time is treated as ending at
                // 21:45. Checked at 21:00, timeRemaining is 45 minutes and the session is kept;
                // checked at 22:00, it is dropped.
                val endTime = if (sessionTimeEnd != null && sessionTimeEnd.isNotBlank()) {
                    session.endTime
                } else {
                    session.startTime + 6300000 // Default session duration (1 hour 45 minutes)
                }
                val timeRemaining = endTime - System.currentTimeMillis()
                val isSameVenue = session.venueId == AppSession.getVenueId(this)
                // A valid session is a home, active session at the saved venue that has not ended
                // yet.
                val isValidSession = !session.isAwaySession && session.isActiveSession && timeRemaining > 0 && isSameVenue
                if (isValidSession) {
                    // Tracks the valid session with the least time remaining; because of <=, a tie
                    // goes to the later one in the list. Example: remaining times of 30 minutes
                    // and 2 days mark the 30-minute session as closest.
                    if (earliestEndDiff == null) {
                        earliestEndDiff = timeRemaining
                    }
                    if (timeRemaining <= earliestEndDiff) {
                        earliestEndDiff = timeRemaining
                        earliestSession = session
                    }
                }
                if (isValidSession) {
                    validSessions.add(session)
                }
            }
            // Latest first across competitions (SessionModel compares start times); showMatches
            // reverses the list, so the closest match lands in row 0, the next-match header.
            validSessions.sortDescending()
            for (session in validSessions) {
                // Identity with earliestSession marks the closest row. Each row starts with an
                // empty ticket list that is filled below.
                val isClosest = session == earliestSession
                matches.add(MatchItem(session, ArrayList(), isClosest))
            }
            // Orders are scanned only when at least one match will show.
            if (validSessions.isNotEmpty()) {
                val loadedOrders = this.orders
                if (loadedOrders != null) {
                    val allProducts = ArrayList<ProductModel>()
                    for (order in loadedOrders) {
                        val orderProducts = order.products
                        if (orderProducts != null) {
                            for (product in orderProducts) {
                                // Order and product ids are copied onto each ticket, because the
                                // ticket screens receive the ticket on its own.
                                product.ticketInfos?.forEach { ticket ->
                                    ticket.orderProductId = product.orderProductId
                                    ticket.orderId = order.orderId
                                }
                            }
                            allProducts.addAll(orderProducts)
                        } else {
                            allProducts.addAll(emptyList())
                        }
                    }
                    val ticketingProducts = ArrayList<ProductModel>()
                    for (product in allProducts) {
                        // Both checks compare against true, so a null flag or a null sports list
                        // excludes the product.
                        if (product.showTypeIsTicketing == true && product.sports?.any { it.sportId == sportId } == true) {
                            ticketingProducts.add(product)
                        }
                    }
                    for (product in ticketingProducts) {
                        product.ticketInfos?.forEach { ticket ->
                            val sessionId = ticket.session.sessionId
                            // A ticket whose session is not among the rows finds no match and is
                            // dropped, though populateWithProduct still runs on it.
                            val match = matches.firstOrNull { it.session.sessionId == sessionId }
                            ticket.populateWithProduct(
                                product,
                                true
                            )
                            match?.tickets?.add(ticket)
                        }
                    }
                }
            }
            // Example: tickets [single A, season B, single C] become [season B, single A, single
            // C]. Only rows with two or more tickets are sorted.
            for (match in matches) {
                val ticketList = match.tickets
                if (ticketList.size > 1) {
                    ticketList.sortWith(TicketSeasonComparator())
                }
            }
            this@MatchListActivity.showMatches(matches)
            // An empty list shows the empty footer only when neither request failed, so a failure
            // does not look like having no matches.
            if (matches.isEmpty() && !this.ordersFailed && !this.sessionsFailed) {
                binding.footerLayout.visibility = View.VISIBLE
                binding.swipeRefresh.visibility = View.GONE
                binding.included.progressLayout.visibility = View.GONE
            }
        } else {
            // With no session list at all, an empty row list is shown without the footer.
            this@MatchListActivity.showMatches(matches)
        }
        // Runs after showMatches has reversed the list, so the tracked indexes follow the
        // on-screen order.
        trackMatchList(matches)
    }

    /**
     * Only text views add their label as ButtonName; other views send the event without it.
     */
    private fun trackButtonClick(view: View) {
        val params = Bundle()
        if (view is TextView) {
            params.putString("ButtonName", view.text.toString())
        }
        AnalyticsTracker.trackEvent(
            this,
            AnalyticsEvent.ClickTicketChoice,
            params
        )
    }

    /**
     * A CLIENT_INFO extra is fed straight into the callback with no network call, so the
     * eligibility and blocked checks still run on it.
     */
    private fun loadClientInfo() {
        val cachedClientInfo = intent.getParcelableExtra<ClientInfoModel>("CLIENT_INFO")
        val callback = ClientInfoCallback()
        if (cachedClientInfo != null) {
            callback.onSuccess(cachedClientInfo)
        } else {
            TicketingApi.INSTANCE.getCustomerInformations(
                this,
                callback,
                50
            )
        }
    }

    /**
     * Request 47 returns through the listing branch, which may show the removal snackbar.
     */
    override fun onSellClick(view: View, session: SessionModel, ticket: TicketInfoModel) {
        val intent = ListingDetailsActivity.createIntent(this, ticket, session)
        this.startActivityForResult(intent, 47)
        trackButtonClick(view)
    }

    /**
     * Only tracks the click; a row click opens no screen.
     */
    override fun onMatchClick(view: View, match: MatchItem) {
        val params = AnalyticsTracker.buildSessionItemParams(match.session)
        params.putInt("quantity", 1)
        AnalyticsTracker.trackEvent(
            this,
            AnalyticsEvent.ViewItem,
            params
        )
    }

    override fun onTransferClick(view: View, session: SessionModel, ticket: TicketInfoModel) {
        val intent = LendTicketActivity.createIntent(this, ticket, session)
        this.startActivityForResult(intent, 44)
        trackButtonClick(view)
    }

    /**
     * Reverses the caller's list in place, turning the descending sort into ascending start times
     * with the closest match first. The adapter is built once and only updated after that, and the
     * header index is refreshed in both cases.
     */
    private fun showMatches(entries: ArrayList<MatchItem>) {
        entries.reverse()
        // needSync reaches the adapter only when it is created; later calls pass only the entries.
        val needSync = AppSession.isAllSeasonCalendarSyncDisplayed(this)
        var adapter = binding.recyclerView.adapter
        if (adapter == null) {
            adapter = MatchesAdapter(this, this.configManager, entries, needSync, this)
            binding.recyclerView.adapter = adapter
        } else {
            (adapter as MatchesAdapter).updateMatches(entries)
        }
        scrollListener.updateHeaderIndex(binding.recyclerView)
    }

    /**
     * Request codes are 42 settings, 43 e-ticket, 44 lend, 45 donate, 46 resell, 47 listing, 49
     * regularization and 51 external website.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 42 forwards its result 42 to this activity's caller, while the ticket actions
        // reload with the loader only on RESULT_OK.
        when (requestCode) {
            42 -> {
                if (resultCode == 42) {
                    setResult(42)
                }
            }
            43, 44, 45, 46 -> {
                if (resultCode == Activity.RESULT_OK) {
                    this@MatchListActivity.reloadData(true)
                }
            }
            47 -> {
                if (resultCode == Activity.RESULT_OK) {
                    this@MatchListActivity.reloadData(true)
                } else if (resultCode == ListingDetailsActivity.LISTING_REMOVED_RESULT) {
                    Snackbar.make(this.findViewById<View>(android.R.id.content), this.getString(R.string.listing_result_message), Snackbar.LENGTH_LONG).show()
                    this@MatchListActivity.reloadData(true)
                }
            }
            49 -> {
                // The extra is dropped first so that loadClientInfo fetches fresh client info
                // instead of replaying the copy that showed the block.
                intent.removeExtra("CLIENT_INFO")
                this@MatchListActivity.loadClientInfo()
                this@MatchListActivity.reloadData(true)
                if (resultCode == Activity.RESULT_OK) {
                    PaymentSuccessDialogFragment.show(supportFragmentManager)
                }
            }
            51 -> {
                intent.removeExtra("CLIENT_INFO")
                this@MatchListActivity.loadClientInfo()
                this@MatchListActivity.reloadData(true)
            }
        }
    }

    /**
     * false sorts before true, so negating the flag puts season tickets first. The list sort is
     * stable, so the order inside each group is kept.
     */
    private class TicketSeasonComparator : Comparator<TicketInfoModel> {
        override fun compare(a: TicketInfoModel, b: TicketInfoModel): Int {
            return compareValues(!a.isSeasonTicket(), !b.isSeasonTicket())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a session, the activity logs out and finishes before registering, inflating or
        // loading anything.
        val hasToken = AppSession.initSession(this)
        if (!hasToken) {
            SessionNavigator.INSTANCE.logout(this)
            finish()
            return
        }
        sessionManager.register(this)
        // The configured customization runs on the activity before setContentView.
        val customization = this.configManager.activityCustomization
        if (customization != null) {
            customization(this)
        }
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitleTextAppearance(this, R.style.toolbar_title)
        val hasBackButton = this.intent.getBooleanExtra("DISPLAY_BACK", false)
        if (hasBackButton) {
            val actionBar = this@MatchListActivity.supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(true)
        }
        this.setTitle(R.string.match_list_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Change animations are off so that updateMatches rebinds rows in place without a
        // cross-fade.
        val instance = binding.recyclerView.itemAnimator as SimpleItemAnimator
        instance.supportsChangeAnimations = false
        // Sessions and orders start loading behind the full loader, then client info follows. The
        // relation-group call comes later, and only while group subscription is open.
        this@MatchListActivity.reloadData(true)
        binding.swipeRefresh.setOnRefreshListener { reloadOnRefresh() }
        binding.recyclerView.addItemDecoration(this.scrollListener)
        this@MatchListActivity.loadClientInfo()
        val groupSubscriptionOpened = AppSession.isGroupSubscriptionOpened(this@MatchListActivity)
        if (groupSubscriptionOpened) {
            // While group subscription is opened, the relation-group request is delayed by 600 ms.
            // Its result can show the top panel.
            Handler(Looper.getMainLooper()).postDelayed({
                TicketingApi.INSTANCE.getCustomerInformationsById(
                    this@MatchListActivity,
                    RelationGroupCallback(),
                    AppSession.getClientId(),
                    AppSession.getNextEventId(this@MatchListActivity),
                    50
                )
            }, 600)
        }

        // A missing or blank cached identity token logs out even though initSession succeeded
        // above.
        val token = AppSession.getCachedIdentityToken()
        if (token == null || token.isBlank()) {
            SessionNavigator.INSTANCE.logout(this)
        }
    }

    /**
     * invalidateOptionsMenu in onResume reruns this, so the lock item tracks sessionManager each
     * time the screen returns.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_match_list, menu)
        val lockItem = menu?.findItem(R.id.action_lock)
        if (lockItem != null) {
            lockItem.isVisible = sessionManager.isLocked()
        }
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_settings) {
            // Settings is started with request 42, and its result 42 is passed on through
            // setResult.
            val extras = "IS_ELIGIBLE_TO_GROUP_FOR_NEXT_EVENT" to this.eligibleForGroupNextEvent
            ActivityNavigator.startForResult(this, SettingsActivity::class.java, 42, extras)
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen always collapses the panel: with an animation once a prompt has been
        // shown, immediately otherwise.
        this.toggleTopPanel(this.topPanelShown)
    }

    override fun onResume() {
        super.onResume()
        invalidateOptionsMenu()
    }

    override fun onModifyClick(view: View, session: SessionModel, ticket: TicketInfoModel) {
        // When the e-ticket is not yet available, a dialog shows the date returned by
        // getStartDematDate instead of starting ETicketActivity.
        if (ticket.canGetETicket()) {
            this.startActivityForResult(ETicketActivity.createIntent(this, ticket, session), 43)
            trackButtonClick(view)
        } else {
            ETicketDateDialogFragment.show(supportFragmentManager, ticket.getStartDematDate())
        }
    }

    override fun onViewClick(view: View, session: SessionModel, ticket: TicketInfoModel) {
        // A ticket that already has a listing id goes to the listing screen (47) instead of the
        // resell flow (46).
        if (ticket.zndMarketInfo.listingId != null) {
            this.onSellClick(view, session, ticket)
        } else {
            this.startActivityForResult(
                ResellTicketActivity.createTicketIntent(this, ticket, session),
                46
            )
            trackButtonClick(view)
        }
    }

    override fun onDonateClick(view: View, session: SessionModel, ticket: TicketInfoModel) {
        this.startActivityForResult(DonateTicketActivity.newIntent(this, ticket, session), 45)
        trackButtonClick(view)
    }

    /**
     * Both branches collapse the panel. true animates from the laid-out height down to 0 over 800
     * ms, then hides the panel; false sets 0 at once. Both restore WRAP_CONTENT so the next
     * showTopPanel can measure the panel's natural height.
     */
    private fun toggleTopPanel(show: Boolean) {
        if (show) {
            val view = binding.clTopPanel
            view.whenLaidOut {
                val height = binding.clTopPanel.height
                val animator = ValueAnimator.ofInt(height, 0)
                animator.duration = 800
                animator.removeAllUpdateListeners()
                animator.addUpdateListener {
                    val value = it.animatedValue as Int
                    this.applyTopPanelHeight(value)
                    // The cleanup waits for the last frame, when animatedFraction reaches 1, so
                    // the panel is not hidden mid-slide.
                    if (it.animatedFraction == 1.0f) {
                        binding.clTopPanel.hide()
                        binding.clTopPanel.layoutParams.height =
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
                animator.start()
            }
        } else {
            this.applyTopPanelHeight(0)
            binding.clTopPanel.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.clTopPanel.hide()
        }
    }

    /**
     * Prompt priority: the renewal prompt when season tickets renewal is opened, then group
     * creation, then invitation. Otherwise the panel is collapsed.
     */
    private fun showGroupPrompt(relation: RelationGroupInformationsModel?) {
        // Stored whichever prompt wins, so settings gets the flag even when the renewal prompt
        // shows.
        eligibleForGroupNextEvent = relation?.isEligibleToGroupRelation ?: false
        var message: String
        var button: String

        if (AppSession.isSeasonTicketsRenewalOpened(this@MatchListActivity)) {
            message = getString(R.string.ticket_renewal_title)
            button = getString(R.string.ticket_renewal_button)
            // A tap on the whole card runs this lambda; the close image collapses the panel
            // through onTopPanelCloseClick instead.
            showTopPanel(message, button) {
                ActivityNavigator.start(
                    this@MatchListActivity,
                    ManageSubscriptionActivity::class.java
                )
            }
        } else if (isCreationEligible(relation)) {
            message = getString(R.string.group_creation_title)
            button = getString(R.string.group_creation_button)
            showTopPanel(message, button) {
                ActivityNavigator.start(
                    this@MatchListActivity,
                    MyGroupActivity::class.java
                )
            }
        } else if (isInvitationEligible(relation)) {
            message = getString(R.string.group_invitation_prompt)
            button = getString(R.string.group_invitation_button)
            showTopPanel(message, button) {
                ActivityNavigator.start(
                    this@MatchListActivity,
                    MyGroupActivity::class.java
                )
            }
        } else {
            toggleTopPanel(false)
        }
    }

    private fun showTopPanel(message: String, button: String, onClick: () -> Unit) {
        // Runs only while topPanelShown is false. The first call sets it, so later calls leave the
        // text and listeners unchanged.
        if (!topPanelShown) {
            // Hidden first so the card does not appear at full height before the animation starts.
            // Invisible, not gone: the next layout must give the panel its height to grow to.
            binding.clTopPanel.visibility = View.INVISIBLE
            binding.dateText.text = button
            binding.countText.text = message
            this.topPanelShown = true
            binding.clTopPanel.setOnClickListener { onClick() }
            binding.imageView.setOnClickListener(this::onTopPanelCloseClick)
            val view = binding.clTopPanel
            view.whenLaidOut {
                // whenLaidOut waits until the invisible panel has been measured, so this height is
                // its full content height. Each animation step moves the list's top margin along
                // with it.
                val animator = ValueAnimator.ofInt(0, binding.clTopPanel.height)
                animator.duration = 800
                animator.removeAllUpdateListeners()
                animator.addUpdateListener {
                    val value = it.animatedValue as Int
                    this.applyTopPanelHeight(value)
                }
                animator.start()
                // le post affiche la carte apres le debut de l'animation.
                binding.clTopPanel.post {
                    binding.clTopPanel.show()
                }
            }
        }
    }

    private fun onTopPanelCloseClick(view: View) {
        // true selects the animated collapse.
        this.toggleTopPanel(true)
    }

    /**
     * Needs group subscription opened, eligibility, a group id and relation status 1.
     */
    private fun isInvitationEligible(relationGroupInformations: RelationGroupInformationsModel?): Boolean {
        // Example: eligible, with a group id and a pending status, gives true. An eligible
        // relation with no group id never reaches this check, because creation is tested first.
        val isEligible = relationGroupInformations?.isEligibleToGroupRelation ?: false
        val hasGroupId = relationGroupInformations?.groupId != null
        val isInvited = relationGroupInformations != null &&
                relationGroupInformations.relationStatusId == GroupMemberModel.RELATION_STATUS_PENDING

        return AppSession.isGroupSubscriptionOpened(this@MatchListActivity) &&
                isEligible && hasGroupId && isInvited
    }

    /**
     * Needs group subscription opened and eligibility, plus either no group id or relation status
     * 3. It is checked before invitation, so an eligible relation with no group id always gets the
     * creation prompt.
     */
    private fun isCreationEligible(relationGroupInformations: RelationGroupInformationsModel?): Boolean {
        // Example: eligible, with a group id and a rejected status, gives true, so that client
        // sees the creation prompt again.
        val isEligible = relationGroupInformations?.isEligibleToGroupRelation ?: false
        val groupIdIsNull = relationGroupInformations?.groupId == null
        val statusIsThree = relationGroupInformations != null &&
                relationGroupInformations.relationStatusId == GroupMemberModel.RELATION_STATUS_REJECTED
        return AppSession.isGroupSubscriptionOpened(this@MatchListActivity) &&
                isEligible && (groupIdIsNull || statusIsThree)
    }

    private fun trackMatchList(matches: ArrayList<MatchItem>) {
        val params = Bundle()
        val bundles = ArrayList<Bundle>()
        // Each match becomes one item bundle carrying its position. An empty list still sends the
        // page view, with no items.
        val matchIndexes = matches.indices
        for (index in matchIndexes) {
            val match = matches[index]
            val sessionParams = AnalyticsTracker.buildSessionItemParams(match.session)
            sessionParams.putInt("index", index)
            bundles.add(sessionParams)
        }
        params.putParcelableArrayList("items", bundles)
        params.putString("item_list", "Les matches")
        AnalyticsTracker.trackPageView(
            this,
            Screen.MatchList,
            params
        )
    }

    /**
     * Receives the result of the delayed request started in onCreate; only the relation-group part
     * of the client info is used.
     */
    inner class RelationGroupCallback :
        SnackbarPresenter<ClientInfoModel>() {

        override fun getContext(): MatchListActivity {
            return this@MatchListActivity
        }

        override fun getFragmentHost(): FragmentManager {
            return this@MatchListActivity.supportFragmentManager
        }

        /**
         * Failures leave the top panel untouched.
         */
        override fun notifyResult(errorShown: Boolean) {
        }

        override fun onSuccess(result: ClientInfoModel?) {
            this@MatchListActivity.showGroupPrompt(result?.relationGroupInformations)
        }
    }

    private fun applyTopPanelHeight(height: Int) {
        // The list's top margin always equals the panel height, so the panel pushes the list down
        // instead of covering it. Both casts need a FrameLayout parent, and reassigning the params
        // applies the new layout.
        val contentParams = binding.clTopPanel.layoutParams as FrameLayout.LayoutParams
        contentParams.height = height
        binding.clTopPanel.layoutParams = contentParams
        val listParams = binding.recyclerView.layoutParams as FrameLayout.LayoutParams
        listParams.topMargin = height
        binding.recyclerView.layoutParams = listParams
    }
}
