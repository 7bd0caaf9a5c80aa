/*
 * Shows a form for lending a ticket to a spectator, using a TicketInfoModel and SessionModel taken
 * from the "TICKET" and "SESSION" extras that createIntent sets. onCreate fills the match header,
 * prefills the spectator fields for an already-lent ticket and shows the lending count for season
 * tickets. The submit button validates the three fields; if they are valid and both ids are
 * present, it opens LendTicketDialog and logs a click event. returnLentTicket logs a
 * purchase-style event, sets RESULT_OK and closes the screen.
 */
package fr.nordetec.dtticketing.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Patterns
import android.view.Menu
import android.view.View
import base.BaseActivity
import app.binding.FormBinding
import app.dialog.LendTicketDialog
import fr.nordetec.dtticketing.core.model.SessionModel
import fr.nordetec.dtticketing.core.model.TicketInfoModel
import org.koin.android.ext.android.inject
import fr.quabelia.ticketing.R
import app.session.AppLockPolicy
import app.ui.AnalyticsTracker
import app.ui.AppUtils
import app.ui.ErrorClearWatcher
import app.ui.MatchHeaderHolder

class LendTicketActivity : BaseActivity() {

    /**
     * Resolved through Koin on first access, which happens in onCreateOptionsMenu.
     */
    private val featureAccessLazy: Lazy<AppLockPolicy> = inject<AppLockPolicy>()
    /**
     * The !! throws if the "SESSION" extra is absent; the first read is the header setup in
     * onCreate.
     */
    private val sessionLazy: Lazy<SessionModel> = lazy { intent.getParcelableExtra<SessionModel>("SESSION")!! }
    /**
     * NONE skips locking; the binding is only read from lifecycle and click callbacks.
     */
    private val bindingLazy: Lazy<FormBinding> = lazy(LazyThreadSafetyMode.NONE) { FormBinding.inflate(layoutInflater) }

    private val accessService: AppLockPolicy get() = featureAccessLazy.value
    private val session: SessionModel get() = sessionLazy.value
    private val binding: FormBinding get() = bindingLazy.value

    companion object {
        /**
         * These extra keys must match the ones read in onCreate and sessionLazy.
         */
        fun createIntent(context: Context, ticketInfo: TicketInfoModel, session: SessionModel): Intent {
            return Intent(context, LendTicketActivity::class.java).apply {
                putExtra("TICKET", ticketInfo)
                putExtra("SESSION", session)
            }
        }
    }

    /**
     * Assigned in onCreate only when the "TICKET" extra resolves to a TicketInfoModel; every later
     * use assumes that assignment happened.
     */
    private lateinit var mTicket: TicketInfoModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and later use the typed lookup; older versions use the untyped call with a safe
        // cast, which yields null for a wrong type.
        val ticketInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("TICKET", TicketInfoModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("TICKET") as? TicketInfoModel
        }
        if (ticketInfo != null) {
            mTicket = ticketInfo
        }

        setContentView(binding.root)

        binding.contentLayout.visibility = View.VISIBLE
        binding.toolbarBar.progress.visibility = View.GONE
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitleTextAppearance(this, R.style.DEFAULT)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setTitle(R.string.TITLE_LEND_TICKET)

        // A null first name puts the cursor at position 0; otherwise the cursor goes to the end of
        // the prefilled text.
        if (mTicket.isLent()) {
            binding.passwordInput.setText(mTicket.spectator.firstName)
            binding.passwordInput.setSelection(mTicket.spectator.firstName?.length ?: 0)
            binding.codeInput.setText(mTicket.spectator.lastName)
            binding.emailInput.setText(mTicket.spectator.email)
        }

        // Each watcher gets the layout whose error submitForm sets for that input.
        binding.passwordInput.addTextChangedListener(ErrorClearWatcher(binding.firstNameLayout))
        binding.codeInput.addTextChangedListener(ErrorClearWatcher(binding.lastNameLayout))
        binding.emailInput.addTextChangedListener(ErrorClearWatcher(binding.emailLayout))

        MatchHeaderHolder(binding.itemMatchHeader.header).populateMatchHeaderSimple(session)

        // Example: allowed 2 and max 5 format LENT_COUNT_FORMAT with "2" and "5"; errorText is
        // reused here as an information line.
        if (mTicket.isSeasonTicket()) {
            val max = mTicket.maxSpectatorSet
            val allowed = mTicket.allowNumberTicketLent
            binding.errorText.text = getString(R.string.LENT_COUNT_FORMAT, allowed.toString(), max.toString())
            binding.errorText.visibility = View.VISIBLE
        } else {
            binding.errorText.visibility = View.GONE
        }

        binding.submitButton.setOnClickListener { submitForm(this, it) }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        // The item is shown only while isLocked() returns true; onResume re-runs this check.
        menu?.findItem(R.id.MENU_ITEM)?.let { it.isVisible = accessService.isLocked() }
        return true
    }

    private fun submitForm(activity: LendTicketActivity, it: View) {
        AppUtils.hideKeyboard(it)

        val firstName = activity.binding.passwordInput.text.toString()
        val lastName = activity.binding.codeInput.text.toString()
        val email = activity.binding.emailInput.text.toString()

        // All three checks run, so every invalid field shows its error at once.
        var hasError = false

        if (firstName.isBlank()) {
            activity.binding.firstNameLayout.error = activity.resources.getString(R.string.ERROR_FIRST_NAME_REQUIRED)
            hasError = true
        }
        // An empty email fails the pattern, so it is reported as invalid too.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            activity.binding.emailLayout.error = activity.resources.getString(R.string.ERROR_EMAIL_INVALID)
            hasError = true
        }
        if (lastName.isBlank()) {
            activity.binding.lastNameLayout.error = activity.resources.getString(R.string.ERROR_LAST_NAME_REQUIRED)
            hasError = true
        }

        if (!hasError) {
            val orderProductId = activity.mTicket.orderProductId
            val sessionId = activity.session.sessionId
            // If either id is null, nothing happens and no error is shown.
            if (orderProductId != null && sessionId != null) {
                LendTicketDialog.show(activity.supportFragmentManager, firstName, lastName, email, orderProductId, sessionId)
                // Records the submit button's visible label under "ButtonName".
                val bundle = Bundle().apply { putString("ButtonName", activity.binding.submitButton.text.toString()) }
                AnalyticsTracker.INSTANCE.trackEvent(activity, AnalyticsTracker.AnalyticsEvent.ClickValidate, bundle)
            }
        }
    }

    fun returnLentTicket() {
        // The analytics event is sent only when ticketId is non-null; the result and finish happen
        // either way.
        mTicket.ticketId?.let { ticketId ->
            val bundle = Bundle()
            val items = arrayListOf<Parcelable>()
            items.add(AnalyticsTracker.INSTANCE.buildTicketItemParams(mTicket, session))
            bundle.putParcelableArrayList("items", items)
            // Sends a one-item list with "Prêt" as the transaction label.
            val params = AnalyticsTracker.INSTANCE.addTransactionParams(ticketId, "Prêt", bundle)
            AnalyticsTracker.INSTANCE.trackEvent(this, AnalyticsTracker.AnalyticsEvent.Purchase, params)
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Forces the menu to be rebuilt so a lock state that changed while paused is reflected.
        invalidateOptionsMenu()
    }
}
