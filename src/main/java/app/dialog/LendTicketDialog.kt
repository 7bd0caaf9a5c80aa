/*
 * Confirmation dialog that lends a season-ticket session to another spectator. show stores the
 * spectator's first name, last name and email in the arguments, together with the order product
 * and session ids, and on confirm these are sent to setClientSeasonTicketSpectator. While the
 * request runs, the content is replaced by the progress view. LendCallback restores the content on
 * result and, on success, asks a hosting LendTicketActivity to return the lent ticket.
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
import fr.nordetec.dtticketing.activities.LendTicketActivity
import fr.nordetec.dtticketing.core.TicketingApi

class LendTicketDialog : BaseDialogFragment() {

    private fun requestLend() {
        // getString gives null for a missing key, so each name and the email must be present; the
        // two Long reads default to 0 and are null only without an arguments bundle.
        val firstName = arguments?.getString("FIRST_NAME")
        val lastName = arguments?.getString("LAST_NAME")
        val email = arguments?.getString("EMAIL")
        val orderProductId = arguments?.getLong("ORDER_PRODUCT_ID")
        val sessionId = arguments?.getLong("SESSION_ID")
        // If any check fails, no request is sent and the dialog stays as it is, with no message
        // shown.
        if (context != null && orderProductId != null && sessionId != null && firstName != null && lastName != null && email != null) {
            TicketingApi.INSTANCE.setClientSeasonTicketSpectator(requireContext(), LendCallback(), orderProductId, sessionId, firstName, lastName, email)
            contentLayout.visibility = View.INVISIBLE
            progressLayout.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        validateButton.setText(R.string.lendTicketValidate)
        cancelButton.setText(R.string.lendTicketCancel)
        messageView().setText(R.string.lendTicketMessage)
    }

    override fun createContentBinding(contentLayout: ViewGroup): ViewBinding {
        binding = TextViewBinding.inflate(LayoutInflater.from(requireContext()), contentLayout, false)
        return binding
    }

    private fun messageView(): TextView {
        return binding.message
    }

    override fun getTitleRes(): Int =
        R.string.lendTicketTitle

    override fun onConfirm() {
        requestLend()
    }

    private lateinit var binding: TextViewBinding

    companion object {
        /**
         * All five values are required parameters here, so a dialog built through show passes the
         * null checks in requestLend.
         */
        fun show(
            fragmentManager: FragmentManager,
            firstName: String,
            lastName: String,
            email: String,
            orderProductId: Long,
            sessionId: Long
        ) {
            val fragment = LendTicketDialog().apply {
                arguments = Bundle().apply {
                    putString("FIRST_NAME", firstName)
                    putString("LAST_NAME", lastName)
                    putString("EMAIL", email)
                    putLong("ORDER_PRODUCT_ID", orderProductId)
                    putLong("SESSION_ID", sessionId)
                }
            }

            fragment.show(fragmentManager, "LendTicketDialogFragment")
        }
    }

    inner class LendCallback : SnackbarPresenter<Long>() {
        override fun onSuccess(value: Long?) {
            // Other host activities get no follow-up on success.
            if (activity is LendTicketActivity) {
                (activity as LendTicketActivity).returnLentTicket()
            }
        }

        override fun getContext(): Context? {
            return this@LendTicketDialog.context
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
