/*
 * Confirmation dialog that suspends an existing listing, whose id is stored in the fragment
 * arguments by show. Confirming calls suspendListing, which hides the content behind the progress
 * layout and asks TicketingApi to suspend the listing. SuspendListingCallback then tells a
 * ListingDetailsActivity host that the listing was deactivated and dismisses the dialog, while
 * notifyResult shows the content again.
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

class SuspendListingFragment : BaseDialogFragment() {

    companion object {

        fun show(fragmentManager: FragmentManager, listingId: Long) {
            val fragment = SuspendListingFragment()
            val arguments = Bundle()
            arguments.putLong("LISTING_ID", listingId)
            fragment.arguments = arguments
            fragment.show(fragmentManager, "SuspendListingDialogFragment")
        }
    }

    private lateinit var binding: TextViewBinding
    private val messageView
        get() = binding.message

    /**
     * No onFailure override here, so failures use the behavior inherited from SnackbarPresenter.
     */
    inner class SuspendListingCallback : SnackbarPresenter<Unit>() {
        override fun onSuccess(value: Unit?) {
            // The host is notified through onListingDeactivated, so the listing stays open rather
            // than finishing as on cancellation; other hosts only see the dialog close.
            if (activity is ListingDetailsActivity) {
                (activity as ListingDetailsActivity).onListingDeactivated()
            }
            dismiss()
        }

        override fun getContext(): Context? {
            return this@SuspendListingFragment.context
        }

        override fun getFragmentHost(): FragmentManager {
            return this@SuspendListingFragment.parentFragmentManager
        }

        /**
         * Reverses the visibility switch made in suspendListing, so the buttons are usable again.
         */
        override fun notifyResult(errorShown: Boolean) {
            contentLayout.visibility = View.VISIBLE
            progressLayout.visibility = View.INVISIBLE
        }
    }

    private fun suspendListing() {
        // getLong yields a non-null Long whenever arguments exist, so a missing LISTING_ID is sent
        // as 0.
        val listingId = arguments?.getLong("LISTING_ID")
        if (context != null && listingId != null) {
            TicketingApi.INSTANCE.suspendListing(
                context as Context,
                SuspendListingCallback(),
                listingId
            )
            contentLayout.visibility = View.INVISIBLE
            progressLayout.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        validateButton.setText(R.string.suspend_listing_confirm)
        cancelButton.setText(R.string.suspend_listing_dismiss)
        messageView.setText(R.string.suspend_listing_message)
    }

    override fun getTitleRes(): Int {
        return R.string.suspend_listing_title
    }

    override fun createContentBinding(contentLayout: ViewGroup): ViewBinding {
        binding = TextViewBinding.inflate(LayoutInflater.from(requireContext()), contentLayout, false)
        return binding
    }

    override fun onConfirm() {
        suspendListing()
    }
}
