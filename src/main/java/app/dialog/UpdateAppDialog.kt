/*
 * Dialog offering or requiring an app update, with title, message and button texts chosen by the
 * IS_UPDATE_NECESSARY flag passed to show. Confirming opens the app's store listing, asks a
 * hosting SplashActivity to close its screen and dismisses. The dismissDialog path instead reports
 * the flag to SplashActivity.onDialogResult before dismissing. Neither back press nor a touch
 * outside closes the dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.binding.TextViewBinding
import fr.quabelia.ticketing.R
import fr.nordetec.dtticketing.activities.SplashActivity

class UpdateAppDialog : BaseDialogFragment() {

    /**
     * Read once on first use; a missing arguments bundle or key counts as an optional update.
     */
    private val updateNecessary by lazy {
        arguments?.getBoolean("IS_UPDATE_NECESSARY") ?: false
    }

    // Falls back to the web store page when no market app can handle the intent.
    private fun openPlayStore() {
        val appPackageName = activity?.packageName
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isUpdateNecessary()) {
            validateButton.setText(R.string.updateRequiredValidate)
            cancelButton.setText(R.string.updateRequiredCancel)
            messageView().setText(R.string.updateRequiredMessage)
        } else {
            validateButton.setText(R.string.updateOptionalValidate)
            cancelButton.setText(R.string.updateOptionalCancel)
            messageView().setText(R.string.updateOptionalMessage)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before the dialog is built so that back press does not cancel it;
        // setCanceledOnTouchOutside below covers taps outside the window.
        isCancelable = false
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun createContentBinding(contentLayout: ViewGroup): ViewBinding {
        binding = TextViewBinding.inflate(LayoutInflater.from(requireContext()), contentLayout, false)
        return binding
    }

    override fun getTitleRes(): Int =
        if (isUpdateNecessary()) R.string.updateRequiredTitle else R.string.updateOptionalTitle

    override fun dismissDialog() {
        // Passes true for a required update and false for an optional one; other host activities
        // are not notified.
        if (activity is SplashActivity) {
            (activity as SplashActivity).onDialogResult(isUpdateNecessary())
        }
        dismiss()
    }

    override fun onConfirm() {
        // Opens the store first, then lets SplashActivity close its screen; unlike dismissDialog,
        // onDialogResult is not called on this path.
        openPlayStore()

        if (activity is SplashActivity) {
            (activity as SplashActivity).closeScreen()
        }

        dismiss()
    }

    private fun messageView(): TextView {
        return binding.message
    }

    private fun isUpdateNecessary(): Boolean {
        return updateNecessary
    }

    private lateinit var binding: TextViewBinding

    companion object {
        fun show(fragmentManager: FragmentManager, updateNecessary: Boolean) {
            val fragment = UpdateAppDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_UPDATE_NECESSARY", updateNecessary)
                }
            }

            fragment.show(fragmentManager, "UpdateAppDialogFragment")
        }
    }
}
