/*
 * Asks the user to confirm removing a group member and, on confirmation, sends the removal request
 * and reports success back to the hosting group screen. Companion.show stores the list position,
 * group id and member model in the arguments. onViewCreated puts the member's full name in the
 * message, and onConfirm reads the group id and customer id back to call TicketingApi. While the
 * request runs, the content is hidden behind a progress view. RemoveCallback restores the views
 * when a result arrives and, on success, tells MyGroupActivity to drop the member at the stored
 * position before dismissing.
 */
package app.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import app.binding.TextViewBinding;
import fr.nordetec.dtticketing.activities.MyGroupActivity;
import fr.nordetec.dtticketing.core.TicketingApi;
import fr.nordetec.dtticketing.core.model.GroupMemberModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.network.AppSession;
import fr.quabelia.ticketing.R;
import app.ui.SnackbarPresenter;

/**
 * Dialog to confirm if a group member can be removed from its group or not.
 */
public final class RemoveGroupMemberDialogFragment extends BaseDialogFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Set only in createContentBinding; getMessageView throws until then.
     */
    private TextViewBinding binding;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        GroupMemberModel memberModel;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing MEMBER entry leaves memberModel null, and the message is then formatted
            // with a null argument.
            memberModel = (GroupMemberModel) arguments.getParcelable("MEMBER");
        } else {
            memberModel = null;
        }

        getValidateButton().setText(R.string.removeMemberConfirm);
        getCancelButton().setText(R.string.removeMemberCancel);
        TextView messageView = getMessageView();
        Object[] formatArgs = new Object[1];
        // The full name fills the single placeholder of removeMemberMessage.
        formatArgs[0] = memberModel != null ? memberModel.fullName(): null;
        messageView.setText(getString(R.string.removeMemberMessage, formatArgs));
    }

    @Override
    public ViewBinding createContentBinding(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "contentLayout");
        TextViewBinding inflate = TextViewBinding.inflate(LayoutInflater.from(requireContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026)), contentLayout, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        return inflate;
    }

    private final TextView getMessageView() {
        TextViewBinding textViewBinding = this.binding;
        if (textViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textViewBinding = null;
        }
        TextView message = textViewBinding.message;
        Intrinsics.checkNotNullExpressionValue(message, "binding.message");
        return message;
    }

    @Override
    public int getTitleRes() {
        return R.string.removeMemberTitle;
    }

    @Override
    public void onConfirm() {
        // Confirming does not dismiss here; the dialog stays open until the request succeeds.
        onConfirmRemove();
    }

    private final void onConfirmRemove() {
        Long groupId;
        Bundle bundle = getArguments();
        Long customerId = null;
        if (bundle != null) {
            // Bundle.getLong returns 0 for a missing key, so groupId is null only when there are
            // no arguments at all.
            groupId = Long.valueOf(bundle.getLong("GROUP_ID"));
        } else {
            groupId = null;
        }
        Bundle arguments = getArguments();
        GroupMemberModel memberModel;
        if (arguments != null) {
            memberModel = (GroupMemberModel) arguments.getParcelable("MEMBER");
        } else {
            memberModel = null;
        }
        if (memberModel != null) {
            customerId = memberModel.getCustomerId();
        }
        // If the context, group id or customer id is missing, nothing is sent and the views stay
        // as they are, so pressing confirm has no visible effect.
        if (getContext() != null && groupId != null && customerId != null) {
            removeMember(groupId.longValue(), customerId.longValue());
            // The request is started before the content is swapped for the progress view.
            // INVISIBLE keeps the content's size so the dialog does not resize.
            // RemoveCallback.notifyResult reverses this swap.
            getContentLayout().setVisibility(View.INVISIBLE);
            getProgressLayout().setVisibility(View.VISIBLE);
        }
    }

    private final void removeMember(long groupId, long memberId) {
        TicketingApi ticketingApi = TicketingApi.INSTANCE;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Each request gets a new RemoveCallback bound to this fragment, and the client id is
        // looked up from AppSession at call time.
        ticketingApi.removeFromRelationGroup(context, new RemoveCallback(), groupId, memberId, AppSession.INSTANCE.getClientId(requireContext()));
    }

    /**
     * Declared as an inner class so it can reach the fragment's layouts, arguments and activity
     * when the API reports back.
     */
    private final class RemoveCallback extends SnackbarPresenter<Unit> {
        @Override
        public void notifyResult(boolean errorShown) {
            // Restores content and progress visibility whatever errorShown is.
            getContentLayout().setVisibility(View.VISIBLE);
            getProgressLayout().setVisibility(View.INVISIBLE);
        }

        @Override
        public void onSuccess(Unit model) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                // POSITION is the index given to Companion.show, passed unchanged to
                // MyGroupActivity.removeMember.
                int memberPosition = arguments.getInt("POSITION");
                Fragment fragment = RemoveGroupMemberDialogFragment.this;
                FragmentActivity activity = fragment.getActivity();
                // Any other host activity gets no update, but the dialog is still dismissed below.
                MyGroupActivity myGroupActivity = activity instanceof MyGroupActivity ? (MyGroupActivity) activity : null;
                if (myGroupActivity != null) {
                    Bundle fragmentArguments = fragment.getArguments();
                    GroupMemberModel memberModel = null;
                    if (fragmentArguments != null) {
                        Intrinsics.checkNotNullExpressionValue(fragmentArguments, "arguments");

                        // From API 33 on, the typed getParcelable is used. Older versions read the
                        // untyped value and keep it only if it is a GroupMemberModel; otherwise
                        // null is passed on.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            memberModel = fragmentArguments.getParcelable("MEMBER", GroupMemberModel.class);
                        } else {
                            Object parcelable = fragmentArguments.getParcelable("MEMBER");
                            if (parcelable instanceof GroupMemberModel) {
                                memberModel = (GroupMemberModel) parcelable;
                            }
                        }

                    }
                    myGroupActivity.removeMember(memberPosition, memberModel);
                }
            }
            // Runs even when the arguments are missing, so every success closes the dialog.
            dismiss();
        }

        @Override
        public FragmentManager getFragmentHost() {
            // Returns the manager this dialog was added to, which is the one passed to
            // Companion.show.
            FragmentManager fragmentManager = RemoveGroupMemberDialogFragment.this.getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
            return fragmentManager;
        }

        @Override
        public Context getContext() {
            // requireContext throws if the fragment is no longer attached when the callback asks
            // for a context.
            Context context = RemoveGroupMemberDialogFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            return context;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void show(FragmentManager fragmentManager, int position, long groupId, GroupMemberModel groupMemberModel) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            // memberModel must be non-null because it is the only source of the customer id that
            // onConfirmRemove sends.
            Intrinsics.checkNotNullParameter(groupMemberModel, "memberModel");
            RemoveGroupMemberDialogFragment removeGroupMemberDialogFragment = new RemoveGroupMemberDialogFragment();
            Bundle bundle = new Bundle();
            // POSITION is stored only to be handed back to the host activity after a successful
            // removal.
            bundle.putInt("POSITION", position);
            bundle.putLong("GROUP_ID", groupId);
            bundle.putParcelable("MEMBER", groupMemberModel);
            removeGroupMemberDialogFragment.setArguments(bundle);
            removeGroupMemberDialogFragment.show(fragmentManager, "RemoveGroupMemberDialogFragment");
        }
    }
}
