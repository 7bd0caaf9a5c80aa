/*
 * Shows the customer's account screen: it loads the client's details, then their subscription
 * orders, and passes the flattened subscriptions, totals and a month-grouped payment schedule to a
 * SubscriptionAdapter in a RecyclerView. Every network call reports back through a private inner
 * SnackbarPresenter subclass, and each callback starts the next step or restores the view. Loading
 * is chained as loadClientInfo, ClientInfoCallback, getSubscriberOrders, SubscriptionsCallback.
 * Changing banking details is chained as openIbanSession, IbanSessionCallback, setIbanSession,
 * IbanSetSessionCallback, confirmRemoval, RemovalCallback, with the row position carried through
 * so that only that row is redrawn. The callbacks share clientInfo, adapter and renewalOpened with
 * the activity.
 */
package fr.nordetec.dtticketing.activities

import app.autocomplete.SubscriptionAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import app.binding.ToolbarListBinding
import app.dialog.ErrorDialogFragment2 as ErrorDialogFragment
import dialogs.SuccessDialogFragment
import fr.nordetec.dtticketing.R
import fr.nordetec.dtticketing.core.CrashlyticsLogger
import fr.nordetec.dtticketing.core.IbanService.INSTANCE as IbanService
import fr.nordetec.dtticketing.core.TicketingApi
import fr.nordetec.dtticketing.core.model.ClientInfoModel
import fr.nordetec.dtticketing.core.model.IbanSessionOpenModel
import fr.nordetec.dtticketing.core.model.IbanSetSessionModel
import fr.nordetec.dtticketing.core.model.ScheduleModel
import fr.nordetec.dtticketing.core.model.SubscriptionModel
import fr.nordetec.dtticketing.core.model.SubscriptionOrderModel
import app.ui.BubblePopup
import app.ui.CryptoUtils.INSTANCE as CryptoUtils
import app.ui.SnackbarPresenter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import app.network.AppSession
import app.util.ViewUtils

class MyAccountActivity : BaseActivity(), SubscriptionAdapter.SubscriptionListener {

    /**
     * Created in onCreate, and every callback reaches it through adapter?., so while it is null
     * the adapter updates are skipped.
     */
    private var adapter: SubscriptionAdapter? = null
    /**
     * Set by ClientInfoCallback and read by PIN renewal, by setIbanSession for the email, and by
     * SubscriptionsCallback to decide whether to reveal the list.
     */
    private var clientInfo: ClientInfoModel? = null
    /**
     * Holds the last info bubble shown, so onBackPressed can close it before leaving the screen.
     */
    private var infoPopup: PopupWindow? = null
    /**
     * Read once in onCreate before any request. It chooses which id the subscriptions query uses
     * and is passed to ViewUtils.updateButton.
     */
    private var renewalOpened = false

    /**
     * NONE skips locking; the binding is created on first use, which is setContentView in
     * onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ToolbarListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before loadClientInfo is called so that ClientInfoCallback already sees the final
        // value when it builds the subscriptions request.
        renewalOpened = AppSession.isSeasonTicketsRenewalOpened(this)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setTitleTextAppearance(this, R.style.ToolbarTitle)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.ticketing_my_account)
        // Starts the client-info request and shows the spinner; the adapter is attached just
        // after, and results reach it only through adapter?..
        loadClientInfo()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SubscriptionAdapter(this, this)
        binding.recyclerView.adapter = adapter
        ViewUtils.styleButton(binding.bottomButton)
        // The bottom button only finishes this activity.
        binding.bottomButton.setOnClickListener { onBottomButtonClicked(this) }
    }

    override fun onBackPressed() {
        val popup = infoPopup
        // A back press with the bubble open only closes the bubble; the next one leaves the
        // screen.
        if (popup != null && popup.isShowing) {
            popup.dismiss()
        } else {
            super.onBackPressed()
        }
    }

    override fun onInfoClicked(view: View) {
        infoPopup = BubblePopup.showBubblePopup(view, R.layout.info_popup)
    }

    override fun onPinCodeClicked(view: View) {
        // Does nothing while no PIN is known. Otherwise it hides the list behind the spinner until
        // PinCodeCallback restores it.
        if (clientInfo?.clientPin != null) {
            TicketingApi.INSTANCE.renewClientPin(
                this,
                PinCodeCallback(),
                clientInfo?.clientPin!!
            )
            binding.included.progressBar.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
    }

    override fun onBankingModifyRequested(position: Int) {
        openIbanSession(position)
    }

    override fun onSubscriptionSelected(item: SubscriptionModel) {
        // Requests the e-card URL for the order product, sending 0 when there is no id;
        // UrlOpenCallback opens the result.
        TicketingApi.INSTANCE.getSeasonTicketECard(this, UrlOpenCallback(), item?.orderProductId ?: 0L)
    }

    /**
     * First step of the banking-details chain; position travels through every later callback so
     * that the same row is refreshed.
     */
    private fun openIbanSession(position: Int) {
        // Open IBAN session
        val key = getString(R.string.ticketing_club_id)
        // Both login values are stored encrypted in string resources and are decrypted with the
        // club id resource as key just before the call.
        val id = CryptoUtils.decrypt(getString(R.string.ticketing_api_iban_user), key)
        val password = CryptoUtils.decrypt(getString(R.string.ticketing_api_iban_password), key)
        IbanService.openIbanSession(this, id, password, IbanSessionCallback(position))
    }

    private fun setIbanSession(position: Int, sessionToken: String) {
        // Set IBAN session
        val appSession = AppSession
        // Second step: binds the token to the client id and next event id, both as strings, and to
        // the client email, or an empty string when client info is missing.
        IbanService.setIbanSession(
            this,
            IbanSetSessionCallback(position, sessionToken),
            sessionToken,
            appSession.getClientId(this).toString(),
            appSession.getNextEventId(this).toString(),
            clientInfo?.email ?: ""
        )
    }

    /**
     * Last step: runs the IBAN process on the same session token.
     */
    private fun confirmRemoval(position: Int, sessionToken: String) {
        IbanService.runIbanProcess(this, RemovalCallback(position), sessionToken)
    }

    private fun loadClientInfo() {
        // The request is sent only when AppSession.initSession returns true, but the loading state
        // below is set either way. PinCodeCallback calls this again to refresh after a new PIN.
        if (AppSession.initSession(this)) {
            TicketingApi.INSTANCE.getCustomerInformations(this, ClientInfoCallback(), 32)
        }
        binding.included.progressBar.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }

    private fun onBottomButtonClicked(context: MyAccountActivity) {
        context.finish()
    }

    private inner class IbanSessionCallback(private val position: Int) :
        SnackbarPresenter<IbanSessionOpenModel>() {

        override fun getFragmentHost(): FragmentManager {
            return supportFragmentManager
        }

        override fun getContext(): MyAccountActivity {
            return this@MyAccountActivity
        }

        override fun onSuccess(model: IbanSessionOpenModel?) {
            // isNullOrBlank is true both for a null model and for a missing or blank token, and
            // every such case ends the chain with an error dialog.
            if (model?.sessionToken.isNullOrBlank()) {
                ErrorDialogFragment.show(supportFragmentManager, getString(R.string.error_message_api__1), false)
                adapter?.notifyItemChanged(position)
            } else {
                setIbanSession(position, model?.sessionToken ?: "")
            }
        }

        override fun onFailure(error: String) {
            // The presenter's own failure handling runs first, then the generic API error dialog.
            super.onFailure(error)
            ErrorDialogFragment.show(supportFragmentManager, getString(R.string.error_message_api__1), false)
        }

        override fun notifyResult(errorShown: Boolean) {
            // Redraws only the row given by onBankingModifyRequested.
            adapter?.notifyItemChanged(position)
        }
    }

    private inner class IbanSetSessionCallback(
        private val position: Int,
        private val sessionToken: String
    ) : SnackbarPresenter<IbanSetSessionModel>() {

        override fun getFragmentHost(): FragmentManager {
            return supportFragmentManager
        }

        override fun getContext(): MyAccountActivity {
            return this@MyAccountActivity
        }

        override fun onSuccess(model: IbanSetSessionModel?) {
            // The returned model is not read; success alone moves on to removal with the token
            // from step one.
            confirmRemoval(position, sessionToken)
        }

        override fun notifyResult(errorShown: Boolean) {
            adapter?.notifyItemChanged(position)
        }
    }

    private inner class RemovalCallback(private val position: Int) :
        SnackbarPresenter<Unit>() {

        override fun getFragmentHost(): FragmentManager {
            return supportFragmentManager
        }

        override fun getContext(): MyAccountActivity {
            return this@MyAccountActivity
        }

        override fun onSuccess(model: Unit?) {
            // A success dialog is shown before the row is redrawn.
            SuccessDialogFragment.show(supportFragmentManager)
            adapter?.notifyItemChanged(position)
        }

        override fun notifyResult(errorShown: Boolean) {
            adapter?.notifyItemChanged(position)
        }
    }

    private inner class ClientInfoCallback :
        SnackbarPresenter<ClientInfoModel>() {

        override fun getFragmentHost(): FragmentManager {
            return supportFragmentManager
        }

        override fun getContext(): MyAccountActivity {
            return this@MyAccountActivity
        }

        override fun onSuccess(model: ClientInfoModel?) {
            // clientInfo is overwritten even with null, but only a non-null model is stored in
            // AppSession and triggers the subscriptions request.
            clientInfo = model
            if (model != null) {
                AppSession.setClientInfo(this@MyAccountActivity, model)
                adapter?.setClientInfo(model)

                // Subscriptions call
                val appSession = AppSession
                // While renewal is open the subscriptions are fetched by next event id, otherwise by client id.
                val clientId = (if (renewalOpened) appSession.getNextEventId(this@MyAccountActivity) else appSession.getClientId(this@MyAccountActivity))
                TicketingApi.INSTANCE.getSubscriberOrders(
                    this@MyAccountActivity,
                    SubscriptionsCallback(),
                    clientId,
                    false
                )
            }
        }

        override fun notifyResult(errorShown: Boolean) {
            // Reveals the list once the client-info request has resolved.
            binding.included.progressBar.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    private inner class SubscriptionsCallback :
        SnackbarPresenter<List<SubscriptionOrderModel>>() {

        override fun getFragmentHost(): FragmentManager {
            return supportFragmentManager
        }

        override fun getContext(): MyAccountActivity {
            return this@MyAccountActivity
        }

        /**
         * Example: order A with amount 100, cashed 40 and 2 subscriptions, and order B with 50, 50
         * and 1 subscription, give totalAmount 150, totalCashedAmount 90 and three items, each
         * tagged with its own order's status and id.
         */
        override fun onSuccess(modelList: List<SubscriptionOrderModel>?) {

            var totalAmount: Float = 0f
            var totalCashedAmount: Float = 0f

            // Subscriptions
            var itemList: ArrayList<SubscriptionModel>? = null
            if (modelList != null) {
                itemList = arrayListOf()
                for (model in modelList) {
                    totalCashedAmount += model.cashedAmount
                    totalAmount += model.amount
                    for (subscriptionModel in model.subscriptions) {
                        subscriptionModel.mStatus = model.status
                        subscriptionModel.mOrderId = model.orderId
                    }
                    itemList.addAll(model.subscriptions)
                }
            }

            // Schedule
            var paymentTypeLabel: String? = null
            val scheduleList = (if (modelList != null) {
                val result = arrayListOf<ScheduleModel>()
                for (orderModel in modelList) {
                    val payments = orderModel.payments
                    val paymentList = (if (payments != null) {
                        val elements = arrayListOf<ScheduleModel>()
                        for (paymentModel in payments) {
                            paymentTypeLabel = paymentModel.paymentTypeLabel
                            val schedule = paymentModel.schedule
                            if (schedule != null) {
                                for (scheduleModel in schedule) {
                                    // Each schedule entry copies its own payment's label, so
                                    // entries from different payments keep different labels in the
                                    // flattened list.
                                    scheduleModel.paymentTypeLabel = paymentModel.paymentTypeLabel
                                }
                            }
                            val paymentSchedule = paymentModel.schedule ?: emptyList<ScheduleModel>()
                            elements.addAll(paymentSchedule)
                        }
                        elements
                    } else {
                        emptyList<ScheduleModel>()
                    })
                    result.addAll(paymentList)
                }
                // sorted() uses ScheduleModel's natural order, so scheduleList, the unpaid pick
                // and the month grouping all follow that order.
                result.sorted()
            } else {
                null
            }) ?: emptyList<ScheduleModel>()

            // Process all
            val unpaid = scheduleList.find {
                !it.isAlreadyPaid && !it.isRejected()
            }
            // A HashMap has no order, so pList records each month key once, the first time it
            // appears. Because scheduleList is sorted, pList follows the same order.
            val pMap = HashMap<String, ArrayList<ScheduleModel>>() // month label -> schedules of that month
            val pList = arrayListOf<String>()
            // Month names are formatted in French. Two entries debited in the same month share one
            // key and one list, and an entry in another month adds a second key to pList.
            val format = SimpleDateFormat("MMMM yyyy", Locale.FRANCE)
            // When the schedule is not to be displayed, pList and pMap are passed empty.
            if (AppSession.isPaymentScheduleDisplayed(this@MyAccountActivity)) {
                for (mSchedule in scheduleList) {
                    // If formatting fails, that entry's trace is printed and the entry is left out
                    // of every group, while the loop continues.
                    try {
                        val key = format.format(mSchedule.debitDate)
                        // This local shadows the outer scheduleList; it is the list for one month
                        // key, created and registered the first time the key is seen.
                        val scheduleList = pMap[key] ?: run {
                            val newList = ArrayList<ScheduleModel>()
                            pMap[key] = newList
                            pList.add(key)
                            newList
                        }
                        scheduleList.add(mSchedule)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            if (itemList != null) {
                adapter?.setSubscriptionData(
                    itemList,
                    totalAmount,
                    totalCashedAmount,
                    unpaid,
                    pList,
                    pMap,
                    paymentTypeLabel
                )
            }
            // The list is revealed and the button updated only once client info is known.
            if (clientInfo != null) {
                binding.included.progressBar.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                ViewUtils.updateButton(binding.bottomButton, renewalOpened)
            }
        }

        override fun notifyResult(errorShown: Boolean) {
            // Restores the list after the subscriptions request has resolved.
            binding.included.progressBar.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    private inner class PinCodeCallback :
        SnackbarPresenter<String>() {

        override fun getFragmentHost(): FragmentManager {
            return supportFragmentManager
        }

        override fun getContext(): MyAccountActivity {
            return this@MyAccountActivity
        }

        override fun onSuccess(model: String?) {
            // A non-null result reloads client info, which shows the spinner again. A null result
            // only restores the list.
            if (model != null) {
                loadClientInfo()
            } else {
                binding.included.progressBar.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        }

        override fun notifyResult(errorShown: Boolean) {
            binding.included.progressBar.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    private inner class UrlOpenCallback :
        SnackbarPresenter<String>() {

        override fun getFragmentHost(): FragmentManager {
            return supportFragmentManager
        }

        override fun getContext(): MyAccountActivity {
            return this@MyAccountActivity
        }

        override fun onSuccess(model: String?) {
            if (model != null) {
                try {
                    // Hands the returned URL to any app that can view it. Step 1 logs a URL that
                    // could not be opened, step 2 a null URL and step 3 a failed request, so the
                    // log shows which path failed.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(model))
                    startActivity(intent)
                } catch (e: Exception) {
                    CrashlyticsLogger.INSTANCE.logException(IllegalStateException("Invalid url=$model. Step 1"), null)
                    showError()
                }
            } else {
                CrashlyticsLogger.INSTANCE.logException(IllegalStateException("Invalid url=null. Step 2"), null)
                showError()
            }
        }

        override fun onFailure(error: String) {
            super.onFailure(error)
            CrashlyticsLogger.INSTANCE.logException(IllegalStateException("Invalid url $error. Step 3"), null)
            showError()
        }

        private fun showError() {
            ErrorDialogFragment.show(supportFragmentManager, getString(R.string.error_message_api__1), false)
        }

        /**
         * Left empty: this request does not show the spinner, so there is nothing to restore.
         */
        override fun notifyResult(errorShown: Boolean) {
        }
    }

}
