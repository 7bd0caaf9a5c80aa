/*
 * Asks the user to confirm taking one ticket off a listing, with the listing id and the ticket
 * Parcelable passed through the fragment arguments. onViewCreated reads the ticket to build the
 * confirmation text from the spectator name and seat. onConfirm reads both values again and sends
 * a removal request for that single ticket id, showing the progress layout. The inner callback
 * restores the content in notifyResult. On success it hands the ticket to whichever of the two
 * known host activities is present, then dismisses.
 */
package app.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import fr.quabelia.ticketing.R
import app.binding.TextViewBinding
import app.ui.SnackbarPresenter
import app.ui.capitalizeFirst
import fr.nordetec.dtticketing.activities.ListingDetailsActivity
import fr.nordetec.dtticketing.activities.ResellTicketActivity
import fr.nordetec.dtticketing.core.TicketingApi
import fr.nordetec.dtticketing.core.model.TicketInfoModel

class RemoveListingDialog : BaseDialogFragment() {

    companion object RemoveListingFactory {

        /**
         * Looks up the same tag that show uses, so a second call while the dialog is attached is
         * ignored.
         */
        private fun isDialogShown(fragmentManager: FragmentManager) =
            fragmentManager.findFragmentByTag("RemoveTicketListingDialogFragment") != null

        fun show(fragmentManager: FragmentManager, listingId: Long, ticket: TicketInfoModel) {
            if (isDialogShown(fragmentManager))
                return
            val dialog = RemoveListingDialog()

            dialog.arguments = Bundle().apply {
                putLong("LISTING_ID", listingId)
                putParcelable("TICKET", ticket)
            }
            dialog.show(fragmentManager, "RemoveTicketListingDialogFragment")
        }
    }

    private lateinit var binding: TextViewBinding

    private val messageView: TextView
        get() = binding.message

    override fun getTitleRes() = R.string.removeListingTitle

    override fun createContentBinding(contentLayout: ViewGroup): ViewBinding {
        binding = TextViewBinding.inflate(LayoutInflater.from(requireContext()), contentLayout, false)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        validateButton.setText(R.string.removeListingValidate)
        cancelButton.setText(R.string.removeListingCancel)

        // From API 33 the typed getParcelable is used; older versions use the untyped call and a
        // safe cast, so a missing or wrongly typed entry gives null instead of throwing.
        val ticket: TicketInfoModel? = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("TICKET", TicketInfoModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("TICKET") as? TicketInfoModel
            }
        }
        // String templates print null parts as the text null, so a ticket without a spectator
        // still yields a string here.
        val name =
            "${ticket?.spectator?.firstName?.capitalizeFirst()} ${ticket?.spectator?.lastName?.capitalizeFirst()}"
        // The seat part is stairs/row/seatNumber; for stairs 4, row 12, seat 7 it reads (4/12/7)
        // after the name.
        val info = "$name (${ticket?.seatings?.stairs}/${ticket?.seatings?.row}/${ticket?.seatings?.seatNumber})"
        // info is the only argument handed to the localized format string.
        val message = String.format(getString(R.string.removeListingMessageFormat), info)
        messageView.text = message

    }

    override fun onConfirm() {
        removeListing()
    }

    private fun removeListing() {
        val b = arguments
        val listingId = b?.getLong("LISTING_ID")
        val ticket: TicketInfoModel? = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("TICKET", TicketInfoModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("TICKET") as? TicketInfoModel
            }
        }
        val ticketId = ticket?.ticketId
        val ctx = context
        // All three values must be present; otherwise no request is sent and the form stays
        // visible.
        if (ctx != null && listingId != null && ticketId != null) {
            // The API takes a list of ticket ids; this dialog sends a list of exactly one.
            TicketingApi.INSTANCE.removeTicketFromListing(ctx, RemoveListingCallback(), listingId, arrayListOf(ticketId))
            contentLayout.visibility = View.INVISIBLE
            progressLayout.visibility = View.VISIBLE
        }
    }

    private inner class RemoveListingCallback : SnackbarPresenter<Unit>() {

        override fun getContext(): Context? =
            this@RemoveListingDialog.context
        override fun getFragmentHost(): FragmentManager =
            parentFragmentManager

        override fun notifyResult(errorShown: Boolean) {
            contentLayout.visibility = View.VISIBLE
            progressLayout.visibility = View.INVISIBLE
        }

        override fun onSuccess(item: Unit?) {
            val ticket: TicketInfoModel? = arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("TICKET", TicketInfoModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>("TICKET") as? TicketInfoModel
                }
            }

            // Each host gets its own hook: ResellTicketActivity receives onTicketSaved and
            // ListingDetailsActivity receives finishWithResult, both with the ticket. A null
            // ticket skips the call, but the dialog is still dismissed.
            when (activity) {
                is ResellTicketActivity -> {
                    ticket?.let {
                        (activity as ResellTicketActivity).onTicketSaved(it)
                    }
                }

                is ListingDetailsActivity -> {
                    ticket?.let {
                        (activity as ListingDetailsActivity).finishWithResult(it)
                    }
                }
            }
            dismiss()
        }

    }

}
