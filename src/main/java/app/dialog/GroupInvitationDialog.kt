/*
 * Asks the invited customer to accept or decline a group. show stores the group id in the
 * arguments under GROUP_ID, and both buttons lead to answer: confirm with true, the other button
 * with false. answer reads the id back, passes it with the choice to the host activity and
 * dismisses the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.binding.TextViewBinding
import fr.nordetec.dtticketing.activities.MyGroupActivity
import fr.quabelia.ticketing.R

/**
 * The invited customer's answer to the group held under GROUP_ID: confirm accepts the invitation,
 * the other button declines it. The host MyGroupActivity sends the answer.
 */
class GroupInvitationDialog : BaseDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        validateButton.setText(R.string.group_invitation_accept)
        cancelButton.setText(R.string.group_invitation_decline)
        binding.message.setText(R.string.group_invitation_message)
    }

    override fun createContentBinding(contentLayout: ViewGroup): ViewBinding {
        binding = TextViewBinding.inflate(LayoutInflater.from(requireContext()), contentLayout, false)
        return binding
    }

    override fun getTitleRes(): Int = R.string.group_invitation_description

    override fun onConfirm() = answer(true)

    override fun dismissDialog() = answer(false)

    private fun answer(accept: Boolean) {
        (activity as? MyGroupActivity)?.answerInvitation(requireArguments().getLong("GROUP_ID"), accept)
        dismiss()
    }

    private lateinit var binding: TextViewBinding

    companion object {
        fun show(fragmentManager: FragmentManager, groupId: Long) {
            GroupInvitationDialog().apply {
                arguments = Bundle().apply { putLong("GROUP_ID", groupId) }
            }.show(fragmentManager, "GroupInvitationDialogFragment")
        }
    }
}
