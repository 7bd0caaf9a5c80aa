/*
 * A success dialog built on BaseDialogFragment. The base takes its content from
 * createContentBinding and its title from getTitleRes. onViewCreated then sets the confirm
 * button's text and the message and hides cancel, so the confirm button alone closes the dialog.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.binding.TextViewBinding
import app.dialog.BaseDialogFragment
import fr.quabelia.ticketing.R

/**
 * Tells the user the last change went through. Fixed texts and a single button that closes it.
 */
class SuccessDialogFragment : BaseDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        validateButton.setText(R.string.successDialogButton)
        cancelButton.visibility = View.GONE
        messageView().setText(R.string.successDialogMessage)
    }

    override fun createContentBinding(contentLayout: ViewGroup): ViewBinding {
        // The binding is kept so that messageView can reach the message view later; reading it
        // before this runs throws UninitializedPropertyAccessException.
        binding = TextViewBinding.inflate(LayoutInflater.from(requireContext()), contentLayout, false)
        return binding
    }

    private fun messageView(): TextView {
        return binding.message
    }

    override fun getTitleRes(): Int = R.string.successDialogTitle

    override fun onConfirm() {
        dismiss()
    }

    private lateinit var binding: TextViewBinding

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // Each call shows a new instance under the same tag.
            SuccessDialogFragment().show(fragmentManager, "SuccessDialogFragment")
        }
    }
}
