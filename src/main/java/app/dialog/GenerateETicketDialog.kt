/*
 * Confirmation dialog that turns a season-ticket session into an e-ticket through two chained
 * requests and hands the resulting ticket to the host screen. On confirm,
 * setClientSeasonTicketSupport is called with the order product and session ids from the
 * arguments. SessionCallback passes the returned id to loadTicketInfo, which fetches orders for
 * that id and the current client through ETicketCallback. ETicketCallback takes the first ticket
 * of the first product of the first order, stamps it with its order and product ids, gives it to a
 * hosting ETicketActivity and dismisses. Both callbacks restore the content layout when notified
 * of a result.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.binding.TextViewBinding
import fr.quabelia.ticketing.R
import app.network.AppSession
import app.ui.SnackbarPresenter
import fr.nordetec.dtticketing.activities.ETicketActivity
import fr.nordetec.dtticketing.core.TicketingApi
import fr.nordetec.dtticketing.core.model.OrderModel

class GenerateETicketDialog : BaseDialogFragment() {

    private fun generateTicket() {
        // Missing keys read as 0 from Bundle.getLong, so only a missing arguments bundle stops the
        // request here.
        val orderProductId = arguments?.getLong("ORDER_PRODUCT_ID")
        val sessionId = arguments?.getLong("SESSION_ID")
        if (context != null && orderProductId != null && sessionId != null) {
            TicketingApi.INSTANCE.setClientSeasonTicketSupport(requireContext(), SessionCallback(), orderProductId, sessionId)
            contentLayout.visibility = View.INVISIBLE
            progressLayout.visibility = View.VISIBLE
        }
    }

    private fun loadTicketInfo(ticketId: Long?) {
        if (context != null && ticketId != null) {
            // The client id comes from AppSession for the current context; the progress view shown
            // again here stays until ETicketCallback.notifyResult switches it back.
            TicketingApi.INSTANCE.getOrdersForRange(requireContext(), ETicketCallback(), ticketId, AppSession.getClientId(context))
            contentLayout.visibility = View.INVISIBLE
            progressLayout.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        validateButton.setText(R.string.generateETicketValidate)
        cancelButton.setText(R.string.generateETicketCancel)
        messageView().setText(R.string.generateETicketMessage)
    }

    override fun createContentBinding(contentLayout: ViewGroup): ViewBinding {
        binding = TextViewBinding.inflate(LayoutInflater.from(requireContext()), contentLayout, false)
        return binding
    }

    private fun messageView(): TextView {
        return binding.message
    }

    override fun getTitleRes(): Int =
        R.string.generateETicketTitle

    override fun onConfirm() {
        generateTicket()
    }

    private lateinit var binding: TextViewBinding

    companion object {
        fun show(fragmentManager: FragmentManager, sessionId: Long, orderProductId: Long) {
            val fragment = GenerateETicketDialog().apply {
                arguments = Bundle().apply {
                    putLong("SESSION_ID", sessionId)
                    putLong("ORDER_PRODUCT_ID", orderProductId)
                }
            }

            fragment.show(fragmentManager, "GenerateETicketDialogFragment")
        }
    }

    inner class SessionCallback : SnackbarPresenter<Long>() {
        override fun onSuccess(value: Long?) {
            // The Long returned by the first request is used as the ticket id for the order
            // lookup; a null value makes loadTicketInfo do nothing.
            loadTicketInfo(value)
        }

        override fun getContext(): Context? {
            return this@GenerateETicketDialog.context
        }

        override fun getFragmentHost(): FragmentManager {
            return parentFragmentManager
        }

        override fun notifyResult(errorShown: Boolean) {
            contentLayout.visibility = View.VISIBLE
            progressLayout.visibility = View.INVISIBLE
        }
    }

    inner class ETicketCallback : SnackbarPresenter<List<OrderModel>>() {
        override fun onSuccess(value: List<OrderModel>?) {
            openETicket(value)
        }

        override fun getContext(): Context? {
            return this@GenerateETicketDialog.context
        }

        override fun getFragmentHost(): FragmentManager {
            return parentFragmentManager
        }

        override fun notifyResult(errorShown: Boolean) {
            contentLayout.visibility = View.VISIBLE
            progressLayout.visibility = View.INVISIBLE
        }

        private fun openETicket(orderModels: List<OrderModel>?) {
            if (activity is ETicketActivity) {
                // Only the first element at each level is used; an empty or null list at any level
                // leaves ticket null, and setTicket then receives null.
                val ticket = orderModels?.firstOrNull()?.products?.firstOrNull()?.ticketInfos?.firstOrNull()
                // Copies the ids of the enclosing product and order onto the ticket so the
                // activity gets them with it; either may be null.
                ticket?.orderProductId = orderModels?.firstOrNull()?.products?.firstOrNull()?.orderProductId
                ticket?.orderId = orderModels?.firstOrNull()?.orderId
                (activity as ETicketActivity).setTicket(ticket)
            }
            // Dismisses whether or not the host is an ETicketActivity.
            dismiss()
        }
    }
}
