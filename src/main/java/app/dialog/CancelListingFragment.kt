/*
 * Confirmation dialog that cancels an existing listing whose id reaches it through the fragment
 * arguments set by show. On confirm, cancelListing swaps the content for the progress layout and
 * calls TicketingApi. The inner CancelListingCallback then either tells a ListingDetailsActivity
 * host to finish and dismisses the dialog, or, through notifyResult, brings the content back.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.binding.TextViewBinding
import fr.quabelia.ticketing.R
import app.ui.SnackbarPresenter
import fr.nordetec.dtticketing.activities.ListingDetailsActivity
import fr.nordetec.dtticketing.core.TicketingApi

class CancelListingFragment : BaseDialogFragment() {

    companion object {

        fun show(fragmentManager: FragmentManager, listingId: Long) {
            val fragment = CancelListingFragment()
            val arguments = Bundle()
            arguments.putLong("LISTING_ID", listingId)
            fragment.arguments = arguments
            fragment.show(fragmentManager, "CancelListingDialogFragment")
        }
    }

    private lateinit var binding: TextViewBinding
    private val messageView
        get() = binding.message

    /**
     * Unlike the activation callbacks it has no onFailure override, so failures go through the
     * implementation inherited from SnackbarPresenter.
     */
    inner class CancelListingCallback : SnackbarPresenter<Unit>() {
        override fun onSuccess(value: Unit?) {
            // Only a ListingDetailsActivity host is told, via finishWithOk; the dialog is
            // dismissed either way.
            if (activity is ListingDetailsActivity) {
                (activity as ListingDetailsActivity).finishWithOk()
            }
            dismiss()
        }

        override fun getContext(): Context? {
            return this@CancelListingFragment.context
        }

        override fun getFragmentHost(): FragmentManager {
            return this@CancelListingFragment.parentFragmentManager
        }

        /**
         * Restores the content and hides the progress layout, undoing the switch made in
         * cancelListing.
         */
        override fun notifyResult(errorShown: Boolean) {
            contentLayout.visibility = View.VISIBLE
            progressLayout.visibility = View.INVISIBLE
        }
    }

    private fun cancelListing() {
        // Bundle.getLong never returns null, so only a missing arguments Bundle stops the call; a
        // missing key reads as 0 and is sent as it is.
        val listingId = arguments?.getLong("LISTING_ID")
        if (context != null && listingId != null) {
            TicketingApi.INSTANCE.cancelListing(
                context as Context,
                CancelListingCallback(),
                listingId
            )
            // The content is hidden only after the request has been handed to TicketingApi, and
            // notifyResult switches it back.
            contentLayout.visibility = View.INVISIBLE
            progressLayout.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        validateButton.setText(R.string.cancel_listing_confirm)
        cancelButton.setText(R.string.cancel_listing_dismiss)
        messageView.setText(R.string.cancel_listing_message)
    }

    override fun getTitleRes(): Int {
        return R.string.cancel_listing_title
    }

    override fun createContentBinding(contentLayout: ViewGroup): ViewBinding {
        binding = TextViewBinding.inflate(LayoutInflater.from(requireContext()), contentLayout, false)
        return binding
    }

    override fun onConfirm() {
        cancelListing()
    }
}
