/*
 * Confirmation dialog that, once the user confirms, asks TicketingApi to donate the ticket whose
 * id was passed to show, swapping the content for a progress view while the call runs. The id
 * travels in the fragment arguments so it survives re-creation of the fragment. DonateCallback, an
 * inner class, reads the dialog's context, parent fragment manager and layouts. It switches the
 * content back on result and, on success, tells a hosting DonateTicketActivity to complete the
 * purchase.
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
import app.ui.SnackbarPresenter
import fr.nordetec.dtticketing.activities.DonateTicketActivity
import fr.nordetec.dtticketing.core.TicketingApi

class DonateTicketDialog : BaseDialogFragment() {

    private fun donateTicket() {
        // Bundle.getLong yields 0 for a missing key, so ticketId is null only when the arguments
        // bundle itself is absent.
        val ticketId = arguments?.getLong("TICKET_ID")
        if (context != null && ticketId != null) {
            TicketingApi.INSTANCE.setDonTicket(requireContext(), DonateCallback(), ticketId)
            // Content is hidden only after the request is issued; DonateCallback.notifyResult
            // switches the two layouts back.
            contentLayout.visibility = View.INVISIBLE
            progressLayout.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        validateButton.setText(R.string.donateTicketValidate)
        cancelButton.setText(R.string.donateTicketCancel)
        messageView().setText(R.string.donateTicketMessage)
    }

    override fun createContentBinding(contentLayout: ViewGroup): ViewBinding {
        // attachToParent is false, so the view is not added to contentLayout here; the binding is
        // also kept for messageView.
        binding = TextViewBinding.inflate(LayoutInflater.from(requireContext()), contentLayout, false)
        return binding
    }

    private fun messageView(): TextView {
        return binding.message
    }

    override fun getTitleRes(): Int =
        R.string.donateTicketTitle

    override fun onConfirm() {
        donateTicket()
    }

    private lateinit var binding: TextViewBinding

    companion object {
        fun show(fragmentManager: FragmentManager, ticketId: Long) {
            val fragment = DonateTicketDialog().apply {
                arguments = Bundle().apply {
                    putLong("TICKET_ID", ticketId)
                }
            }

            fragment.show(fragmentManager, "DonateTicketDialogFragment")
        }
    }

    inner class DonateCallback : SnackbarPresenter<Long>() {
        override fun onSuccess(value: Long?) {
            // With any other host activity, success triggers no follow-up here.
            if (activity is DonateTicketActivity) {
                (activity as DonateTicketActivity).completePurchase()
            }
        }

        override fun getContext(): Context? {
            return this@DonateTicketDialog.context
        }

        override fun getFragmentHost(): FragmentManager {
            return parentFragmentManager
        }

        override fun notifyResult(errorShown: Boolean) {
            contentLayout.visibility = View.VISIBLE
            progressLayout.visibility = View.INVISIBLE
        }
    }
}
