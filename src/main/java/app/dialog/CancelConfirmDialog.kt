/*
 * Confirms a sent cancellation in a one-button dialog. createContentBinding inflates the message
 * layout and stores binding, which onViewCreated then fills in, so binding must be set before
 * onViewCreated reads it. Confirming sets RESULT_OK on the host, finishes it and dismisses the
 * dialog.
 */
package app.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.binding.TextViewBinding
import fr.quabelia.ticketing.R

/**
 * Tells the user the subscription cancellation was sent. Its one button closes the host screen
 * with RESULT_OK, which is what the screen that opened the cancellation waits for.
 */
class CancelConfirmDialog : BaseDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        validateButton.setText(R.string.cancelConfirmButton)
        // The cancel button is removed, leaving confirm as the one button.
        cancelButton.visibility = View.GONE
        messageView().setText(R.string.cancelConfirmMessage)
    }

    override fun createContentBinding(contentLayout: ViewGroup): ViewBinding {
        binding = TextViewBinding.inflate(LayoutInflater.from(requireContext()), contentLayout, false)
        return binding
    }

    private fun messageView(): TextView {
        return binding.message
    }

    override fun getTitleRes(): Int = R.string.cancelConfirmTitle

    override fun onConfirm() {
        // When the dialog is not attached, activity is null and both host calls are skipped, but
        // dismiss still runs.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
        dismiss()
    }

    private lateinit var binding: TextViewBinding

    companion object {
        fun show(fragmentManager: FragmentManager) {
            CancelConfirmDialog().show(fragmentManager, "CancelConfirmDialogFragment")
        }
    }
}
