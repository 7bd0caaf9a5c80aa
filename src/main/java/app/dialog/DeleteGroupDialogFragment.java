package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.binding.TextViewBinding;
import fr.quabelia.ticketing.R;
import app.ui.SnackbarPresenter;
import fr.nordetec.dtticketing.core.TicketingApi;
import n8.w_2;
import u0.a_2;
import z8.k_2;

/**
 * Confirm deletes the group held under GROUP_ID. On success the host activity is finished rather
 * than the dialog being closed here.
 */
public final class DeleteGroupDialogFragment extends BaseDialogFragment {
    public static final DeleteGroupFactory Companion = new DeleteGroupFactory(null);
    private TextViewBinding binding;

    private final void deleteGroup(long groupId) {
        TicketingApi ticketingApi = TicketingApi.INSTANCE;
        Context context = requireContext();
        k_2.e(context, "requireContext()");
        ticketingApi.deleteGroup(context, new DeleteGroupCallback(), groupId);
    }

    private final void deleteGroupFromArguments() {
        Bundle arguments = q();
        // Bundle.getLong returns 0 for a missing key, so groupId is null only when there are no
        // arguments at all. Arguments without GROUP_ID would send group 0.
        Long groupId = arguments != null ? Long.valueOf(arguments.getLong("GROUP_ID")) : null;
        // The progress swap happens only if the request was actually sent. Otherwise confirm
        // leaves the dialog unchanged.
        if (s() != null && groupId != null) {
            deleteGroup(groupId.longValue());
            getContentLayout().setVisibility(View.INVISIBLE);
            getProgressLayout().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public a_2 createContentBinding(ViewGroup contentLayout) {
        k_2.f(contentLayout, "contentLayout");
        TextViewBinding inflate = TextViewBinding.inflate(LayoutInflater.from(requireContext()), contentLayout, false);
        k_2.e(inflate, "inflate(LayoutInflater.f\u2026)), contentLayout, false)");
        this.binding = inflate;
        if (inflate == null) {
            k_2.t("binding");
            inflate = null;
        }
        return inflate;
    }

    @Override
    public int getTitleRes() {
        return R.string.delete_group_dialog_title;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        k_2.f(view, "view");
        super.onViewCreated(view, bundle);
        getValidateButton().setText(R.string.delete_group_dialog_validate);
        getCancelButton().setText(R.string.delete_group_dialog_cancel);
        getMessageView().setText(R.string.delete_group_dialog_message);
    }

    @Override
    public void onConfirm() {
        deleteGroupFromArguments();
    }

    private final TextView getMessageView() {
        TextViewBinding textViewBinding = this.binding;
        if (textViewBinding == null) {
            k_2.t("binding");
            textViewBinding = null;
        }
        TextView textView = textViewBinding.textView;
        k_2.e(textView, "binding.message");
        return textView;
    }

    public static final class DeleteGroupFactory {
        private DeleteGroupFactory() {
        }

        public DeleteGroupFactory(z8.g_2 marker) {
            this();
        }

        public final void show(FragmentManager fragmentManager, long groupId) {
            k_2.f(fragmentManager, "fragmentManager");
            DeleteGroupDialogFragment deleteGroupDialogFragment = new DeleteGroupDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("GROUP_ID", groupId);
            deleteGroupDialogFragment.B1(bundle);
            deleteGroupDialogFragment.b2(fragmentManager, "DeleteGroupDialogFragment");
        }
    }

    private final class DeleteGroupCallback extends SnackbarPresenter<w_2> {
        @Override
        public void notifyResult(boolean z) {
            DeleteGroupDialogFragment.this.getContentLayout().setVisibility(View.VISIBLE);
            DeleteGroupDialogFragment.this.getProgressLayout().setVisibility(View.INVISIBLE);
        }

        @Override
        public void onSuccess(w_2 unit) {
            // Only the activity is finished. No P1 call is made here.
            Activity activity = DeleteGroupDialogFragment.this.m();
            if (activity != null) {
                activity.finish();
            }
        }

        public DeleteGroupCallback() {
        }

        @Override
        public FragmentManager getFragmentHost() {
            FragmentManager fragmentManager = DeleteGroupDialogFragment.this.getParentFragmentManager();
            k_2.e(fragmentManager, "parentFragmentManager");
            return fragmentManager;
        }

        @Override
        public Context getContext() {
            Context context = DeleteGroupDialogFragment.this.requireContext();
            k_2.e(context, "requireContext()");
            return context;
        }
    }
}
