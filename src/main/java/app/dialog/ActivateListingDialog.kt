/*
 * Asks the user to confirm activating one listing, whose id travels in the fragment arguments
 * under LISTING_ID. On confirm, the activation request goes out with an inner callback while the
 * content is swapped for the progress layout. The callback's notifyResult swaps them back, and its
 * onSuccess notifies a ListingDetailsActivity host before dismissing.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import fr.quabelia.ticketing.R
import app.binding.TextViewBinding
import app.ui.SnackbarPresenter
import fr.nordetec.dtticketing.activities.ListingDetailsActivity
import fr.nordetec.dtticketing.core.TicketingApi

class ActivateListingDialog : BaseDialogFragment() {

    companion object ActivateListingFactory {

        /**
         * Stores listingId in the arguments Bundle rather than in a field, so it is still readable
         * after the fragment is recreated.
         */
        fun show(fragmentManager: FragmentManager, listingId: Long) {
            val dialog = ActivateListingDialog()

            dialog.arguments = Bundle().apply {
                putLong("LISTING_ID", listingId)
            }
            dialog.show(fragmentManager, "ActivateListingDialogFragment")
        }

    }

    private lateinit var binding: TextViewBinding

    override fun getTitleRes() = R.string.activateListingTitle

    override fun createContentBinding(contentLayout: ViewGroup): ViewBinding {
        // The field is set here and read in onViewCreated, so this must run before onViewCreated;
        // reading the lateinit binding earlier would throw.
        binding = TextViewBinding.inflate(LayoutInflater.from(requireContext()), contentLayout, false)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        validateButton.setText(R.string.activateListingValidate)
        cancelButton.setText(R.string.activateListingCancel)
        binding.message.setText(R.string.activateListingMessage)
    }

    override fun onConfirm() {
        activateListing()
    }

    private fun activateListing() {
        val b = arguments
        // getLong yields 0 for a missing key, so listingId is null only when the arguments Bundle
        // itself is null.
        val listingId = b?.getLong("LISTING_ID")
        val ctx = context
        if (ctx != null && listingId != null) {
            TicketingApi.INSTANCE.activateListing(ctx, ActivateListingCallback(), listingId)
            contentLayout.visibility = View.INVISIBLE
            progressLayout.visibility = View.VISIBLE
        }
    }

    private inner class ActivateListingCallback : SnackbarPresenter<Unit>() {

        override fun getContext(): Context? =
            this@ActivateListingDialog.context
        override fun getFragmentHost(): FragmentManager =
            parentFragmentManager

        override fun notifyResult(errorShown: Boolean) {
            contentLayout.visibility = View.VISIBLE
            progressLayout.visibility = View.INVISIBLE
        }

        override fun onSuccess(item: Unit?) {
            // Only a ListingDetailsActivity host is told about the activation; with any other host
            // the dialog still dismisses.
            when (activity) {
                is ListingDetailsActivity -> (activity as ListingDetailsActivity).onListingPublished()
            }
            dismiss()
        }

    }

}
