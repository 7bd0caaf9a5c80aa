/*
 * Lets the user pick a friend to resell a ticket to, either from an autocomplete list filled by a
 * listing-friends request or by typing a numeric id. A chosen suggestion sets selectedFriendId and
 * whether a PIN is needed, and editing the friend text afterwards drops that choice. On confirm,
 * the id goes either through a PIN check, whose callback chains into the client-info lookup, or
 * straight to that lookup. A successful lookup opens the banking sheet on a ResellTicketActivity
 * host and dismisses. Each callback's notifyResult restores the content in place of the progress
 * layout.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import fr.quabelia.ticketing.R
import app.autocomplete.AutocompleteAdapter
import app.binding.FriendsInputBinding2
import app.network.AppSession
import app.ui.SnackbarPresenter
import fr.nordetec.dtticketing.activities.ResellTicketActivity
import fr.nordetec.dtticketing.core.TicketingApi
import fr.nordetec.dtticketing.core.model.ClientInfoModel
import fr.nordetec.dtticketing.core.model.ListingFriendModel
import fr.nordetec.dtticketing.utils.FriendsAutoCompleteTextView

class ResellOtherTicketDialog : BaseDialogFragment(), TextWatcher {

    companion object ResellOtherTicketFactory {

        fun show(fragmentManager: FragmentManager) {
            ResellOtherTicketDialog().show(fragmentManager, "ResellOtherTicketDialogFragment")
        }

    }

    private lateinit var binding: FriendsInputBinding2
    /**
     * Starts true; it becomes false only from a suggestion whose pinRequired is false.
     */
    private var usePinCode = true

    // Adapter
    private var friendsAdapter: AutocompleteAdapter<ListingFriendModel>? = null
    /**
     * Set only by a suggestion click and cleared when the friend text changes; null means
     * onConfirm parses the typed text instead.
     */
    private var selectedFriendId: Long? = null

    override fun getTitleRes() = R.string.resellOtherTitle

    override fun createContentBinding(contentLayout: ViewGroup): ViewBinding {
        binding = FriendsInputBinding2.inflate(LayoutInflater.from(requireContext()), contentLayout, false)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        friendsAdapter = AutocompleteAdapter(context as Context, android.R.layout.simple_list_item_1)
        binding.friendsInput.setAdapter(friendsAdapter)
        binding.friendsInput.setOnFilterCompleteListener(object :
                FriendsAutoCompleteTextView.OnFilterCompleteListener {

            // With no suggestion left, the text must parse as a Long: 1234 passes silently, while
            // abc sets the invalidFriendInput error.
            override fun onFilterComplete(count: Int) {
                if (count == 0) {
                    try {
                        binding.friendsInput.text.toString().toLong()
                    } catch (ex: NumberFormatException) {
                        binding.friendsInputLayout.error = getString(R.string.invalidFriendInput)
                    }
                } else {
                    binding.friendsInput.error = null
                }
            }

        })
        binding.friendsInput.setOnItemClickListener { adapterView, view, i, l ->
            val item = adapterView?.adapter?.getItem(i)
            if (item is ListingFriendModel) {
                selectedFriendId = item.id
                // A null pinRequired is treated as requiring a PIN.
                usePinCode = item.pinRequired ?: true
            }
        }

        validateButton.setText(R.string.resellOtherValidate)
        cancelButton.setText(R.string.resellOtherCancel)
        // The dialog itself watches both fields, so afterTextChanged tells them apart by Editable
        // identity.
        binding.friendsInput.addTextChangedListener(this)
        binding.textInput.addTextChangedListener(this)

        TicketingApi.INSTANCE.getListingFriends(context as Context, FriendsCallback())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Any edit clears both field errors. Editing the friend text after a pick resets the choice
     * and the PIN flag and empties the PIN field. That setText fires this method again for the PIN
     * field, which then only clears errors.
     */
    override fun afterTextChanged(s: Editable?) {
        binding.textInputLayout.error = null
        binding.friendsInputLayout.error = null
        if (s === binding.friendsInput.text) {
            if (selectedFriendId != null) {
                selectedFriendId = null
                usePinCode = true
                binding.textInput.setText(null)

            }
        }
    }

    /**
     * Reports this dialog to the base class as step 1 of 2.
     */
    override fun getTotalSteps() = 2
    override fun getCurrentStep() = 1

    override fun onConfirm() {
        try {
            // A selected suggestion wins; otherwise the typed text is parsed, so 5678 becomes
            // 5678L, and abc lands in the catch with the invalidFriendId error.
            val listingFriendId = selectedFriendId ?: binding.friendsInput.text.toString().toLong()
            if (usePinCode) {
                verifyPin(listingFriendId)
            } else {
                // Without a PIN, the progress layout is shown here; verifyPin shows it itself, and
                // only once a request is actually sent.
                loadClientInfo(listingFriendId)
                contentLayout.visibility = View.INVISIBLE
                progressLayout.visibility = View.VISIBLE
            }
        } catch (ex: NumberFormatException) {
            ex.printStackTrace()
            binding.friendsInputLayout.error = getString(R.string.invalidFriendId)
        }
    }

    private fun loadClientInfo(listingFriendId: Long) {
        // The callback keeps the friend id so it can stamp it onto the returned client info.
        TicketingApi.INSTANCE.getCustomerInformationsById(
                context as Context,
                ClientInfoCallback(listingFriendId),
                listingFriendId,
                AppSession.getEventId(context), 4
        )
    }

    private fun verifyPin(listingFriendId: Long) {
        // Returns without any request if the fragment is detached; an empty PIN shows
        // pinCodeRequired and sends nothing.
        val ctx = context ?: return
        val pinCode = binding.textInput.text?.toString()
        if (pinCode.isNullOrEmpty()) {
            binding.textInputLayout.error = getString(R.string.pinCodeRequired)
        } else {
            TicketingApi.INSTANCE.checkCustomerPin(ctx, PinCheckCallback(listingFriendId), listingFriendId, pinCode)
            contentLayout.visibility = View.INVISIBLE
            progressLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Constructed with the friend id, which onSuccess copies into the returned model's id.
     */
    private inner class ClientInfoCallback(private val listingId: Long) : SnackbarPresenter<ClientInfoModel>() {

        override fun getContext(): Context? =
            this@ResellOtherTicketDialog.context
        override fun getFragmentHost(): FragmentManager =
            parentFragmentManager

        override fun notifyResult(errorShown: Boolean) {
            contentLayout.visibility = View.VISIBLE
            progressLayout.visibility = View.INVISIBLE
        }

        override fun onSuccess(item: ClientInfoModel?) {
            // Only a non-null result on a ResellTicketActivity host opens the banking sheet. Any
            // other case shows the invalidFriendId error dialog when fragmentManager is available,
            // then restores the form.
            if (item != null && activity is ResellTicketActivity) {
                item.id = listingId
                (activity as ResellTicketActivity).openBankingSheet(item)
                dismiss()
            } else {
                fragmentManager?.let {
                    ErrorDialogFragment2.show(it, getString(R.string.invalidFriendId), false)
                }
                contentLayout.visibility = View.VISIBLE
                progressLayout.visibility = View.INVISIBLE
            }
        }

    }

    private inner class FriendsCallback : SnackbarPresenter<ArrayList<ListingFriendModel>>() {

        override fun getContext(): Context? =
            this@ResellOtherTicketDialog.context
        override fun getFragmentHost(): FragmentManager =
            parentFragmentManager

        override fun notifyResult(errorShown: Boolean) {
            contentLayout.visibility = View.VISIBLE
            progressLayout.visibility = View.INVISIBLE
        }

        /**
         * Suggestions are appended to the adapter; a null list leaves it as it was.
         */
        override fun onSuccess(item: ArrayList<ListingFriendModel>?) {
            item?.let {
                friendsAdapter?.addAll(it)
            }
        }

    }

    private inner class PinCheckCallback(private val listingId: Long) : SnackbarPresenter<String>() {

        override fun getContext(): Context? =
            this@ResellOtherTicketDialog.context
        override fun getFragmentHost(): FragmentManager =
            parentFragmentManager

        override fun notifyResult(errorShown: Boolean) {
            contentLayout.visibility = View.VISIBLE
            progressLayout.visibility = View.INVISIBLE
        }

        override fun onSuccess(item: String?) {
            // A null body counts as an accepted PIN and chains into the client-info lookup; any
            // non-null string is treated as a rejection and shows errorIncorrectPin.
            if (item == null) {
                loadClientInfo(listingId)
            } else {
                fragmentManager?.let {
                    ErrorDialogFragment2.show(it, getString(R.string.errorIncorrectPin), false)
                }
                contentLayout.visibility = View.VISIBLE
                progressLayout.visibility = View.INVISIBLE
            }
        }

    }

}
