/*
 * Shows the donation screen for one ticket of a session, both passed as Parcelable extras built by
 * newIntent. onCreate reads the ticket, shows the content at once and fills the match header from
 * the session. The donate button opens DonateTicketDialog with the ticket id and logs a click
 * event. completePurchase logs a purchase with the ticket item and a "Don" transaction, then
 * returns RESULT_OK and closes the screen. The options menu item follows AppLockPolicy.isLocked()
 * and is rebuilt on every resume.
 */
package fr.nordetec.dtticketing.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.View
import base.BaseActivity
import app.binding.DonateTicketBinding
import app.dialog.DonateTicketDialog
import fr.quabelia.ticketing.R
import app.session.AppLockPolicy
import app.ui.AnalyticsTracker
import app.ui.MatchHeaderHolder
import fr.nordetec.dtticketing.core.model.SessionModel
import fr.nordetec.dtticketing.core.model.TicketInfoModel
import org.koin.android.ext.android.inject

class DonateTicketActivity : BaseActivity() {
    companion object {
        private const val KEY_TICKET = "TICKET"
        private const val KEY_SESSION = "SESSION"

        fun newIntent(
            context: Context,
            ticketInfo: TicketInfoModel,
            session: SessionModel,
        ): Intent {
            val intent = Intent(context, DonateTicketActivity::class.java)
            intent.putExtra(KEY_TICKET, ticketInfo)
            intent.putExtra(KEY_SESSION, session)

            return intent
        }
    }

    /**
     * Assigned only when the ticket extra is present; otherwise onDonateClick and completePurchase
     * throw UninitializedPropertyAccessException on first access.
     */
    private lateinit var mTicket: TicketInfoModel
    private val viewModel: AppLockPolicy by inject()
    /**
     * Read on first use, which is populateMatchHeaderSimple in onCreate. API 33 and later use the
     * typed getter, older versions use a cast. The !! throws NullPointerException when the extra
     * is missing or of another type.
     */
    private val session: SessionModel by lazy {
        val parcelable =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(KEY_SESSION, SessionModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(KEY_SESSION) as? SessionModel
            }
        parcelable!!
    }
    private val binding: DonateTicketBinding by lazy(LazyThreadSafetyMode.NONE) {
        DonateTicketBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get ticket details
        val intentTicket =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(KEY_TICKET, TicketInfoModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(KEY_TICKET) as? TicketInfoModel
            }

        // A missing ticket leaves mTicket unset instead of failing here.
        if (intentTicket != null) {
            mTicket = intentTicket
        }
        setContentView(binding.root)

        // Everything comes from the intent and nothing is loaded, so the content is shown and the
        // loader hidden straight away.
        binding.contentLayout.visibility = View.VISIBLE
        binding.loader.progressLayout.visibility = View.GONE

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitleTextAppearance(this, R.style.DEFAULT)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.title_donate)

        // Populate match header
        MatchHeaderHolder(binding.itemMatchHeader.header).populateMatchHeaderSimple(session)
        binding.donateButton.setOnClickListener { v ->
            onDonateClick(v)
        }
    }

    // Options menu

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.donate_menu, menu)
        val menuItem = menu?.findItem(R.id.menu_item_donate)
        // The item is shown only while the lock policy reports locked.
        menuItem?.isVisible = viewModel.isLocked()

        return true
    }

    override fun onResume() {
        super.onResume()
        // Forces onCreateOptionsMenu to run again, so the item's visibility matches the lock state
        // after returning to this screen.
        invalidateOptionsMenu()
    }

    // Click handling methods

    private fun onDonateClick(v: View) {
        // A null ticketId makes the click do nothing: no dialog opens and no event is logged.
        mTicket.ticketId?.let {
            DonateTicketDialog.show(supportFragmentManager, it)

            // Log
            val params = Bundle().apply {
                // The event records the button's current label text.
                putString("ButtonName", binding.donateButton.text.toString())
            }
            AnalyticsTracker.INSTANCE.trackEvent(this, AnalyticsTracker.AnalyticsEvent.ClickValidate, params)
        }
    }

    fun completePurchase() {
        // The analytics are skipped when ticketId is null, but the result is still set and the
        // activity still finishes.
        mTicket.ticketId?.let { ticketId ->
            val ticketItem = AnalyticsTracker.INSTANCE.buildTicketItemParams(mTicket, session)

            // Log purchase
            val params = Bundle().apply {
                // A single-item list holding this ticket's parameters.
                putParcelableArrayList("items", arrayListOf(ticketItem))
            }
            val transactionParams =
                AnalyticsTracker.INSTANCE.addTransactionParams(ticketId, "Don", params)
            AnalyticsTracker.INSTANCE.trackEvent(
                this,
                AnalyticsTracker.AnalyticsEvent.Purchase,
                transactionParams,
            )
        }

        // RESULT_OK tells the launching screen that the donation completed.
        setResult(RESULT_OK)
        finish()
    }
}
