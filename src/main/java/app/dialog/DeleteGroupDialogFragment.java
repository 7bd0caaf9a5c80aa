/*
 * Asks for confirmation and deletes a relation group whose id comes from the GROUP_ID argument set
 * by DeleteGroupFactory.show. The confirm button calls deleteGroupFromArguments, which sends
 * deleteRelationGroup with a DeleteGroupCallback and swaps the form for the progress layout. The
 * callback's notifyResult shows the form again, and its onSuccess finishes the hosting activity.
 * The dialog body is a single message view from TextViewBinding, stored in createContentBinding
 * before onViewCreated sets its text.
 */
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
import kotlin.Unit;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteGroupDialogFragment extends BaseDialogFragment {
    public static final DeleteGroupFactory Companion = new DeleteGroupFactory(null);
    private TextViewBinding binding;

    /**
     * Calls requireContext, so the caller checks getContext first.
     */
    private final void deleteGroup(long groupId) {
        TicketingApi ticketingApi = TicketingApi.INSTANCE;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ticketingApi.deleteRelationGroup(context, new DeleteGroupCallback(), groupId);
    }

    private final void deleteGroupFromArguments() {
        Bundle arguments = getArguments();
        // A null id comes only from missing arguments. If the bundle exists but lacks GROUP_ID,
        // getLong gives 0 and the request is sent with id 0.
        Long groupId = arguments != null ? Long.valueOf(arguments.getLong("GROUP_ID")) : null;
        // Without a context or arguments, the click does nothing and the form stays visible.
        if (getContext() != null && groupId != null) {
            deleteGroup(groupId.longValue());
            // The request is queued first, then the form is swapped for the progress layout until
            // DeleteGroupCallback.notifyResult restores it.
            getContentLayout().setVisibility(View.INVISIBLE);
            getProgressLayout().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewBinding createContentBinding(ViewGroup contentLayout) {
        Intrinsics.checkNotNullParameter(contentLayout, "contentLayout");
        TextViewBinding inflate = TextViewBinding.inflate(LayoutInflater.from(requireContext()), contentLayout, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026)), contentLayout, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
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
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        getValidateButton().setText(R.string.delete_group_dialog_validate);
        getCancelButton().setText(R.string.delete_group_dialog_cancel);
        // super.onViewCreated has already set the title, listeners and visibility; only the labels
        // and the message are set here.
        getMessageView().setText(R.string.delete_group_dialog_message);
    }

    @Override
    public void onConfirm() {
        deleteGroupFromArguments();
    }

    /**
     * Reads the textView of the binding stored by createContentBinding; it throws if called before
     * that.
     */
    private final TextView getMessageView() {
        TextViewBinding textViewBinding = this.binding;
        if (textViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            textViewBinding = null;
        }
        TextView textView = textViewBinding.textView;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.message");
        return textView;
    }

    public static final class DeleteGroupFactory {
        private DeleteGroupFactory() {
        }

        public DeleteGroupFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * GROUP_ID is the only argument, read back in deleteGroupFromArguments.
         */
        public final void show(FragmentManager fragmentManager, long groupId) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            DeleteGroupDialogFragment deleteGroupDialogFragment = new DeleteGroupDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("GROUP_ID", groupId);
            deleteGroupDialogFragment.setArguments(bundle);
            deleteGroupDialogFragment.show(fragmentManager, "DeleteGroupDialogFragment");
        }
    }

    private final class DeleteGroupCallback extends SnackbarPresenter<Unit> {
        @Override
        public void notifyResult(boolean errorShown) {
            DeleteGroupDialogFragment.this.getContentLayout().setVisibility(View.VISIBLE);
            DeleteGroupDialogFragment.this.getProgressLayout().setVisibility(View.INVISIBLE);
        }

        @Override
        public void onSuccess(Unit unit) {
            // Finishing the activity takes this dialog with it, so no dismiss call is made.
            Activity activity = DeleteGroupDialogFragment.this.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        public DeleteGroupCallback() {
        }

        @Override
        public FragmentManager getFragmentHost() {
            FragmentManager fragmentManager = DeleteGroupDialogFragment.this.getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
            return fragmentManager;
        }

        @Override
        public Context getContext() {
            Context context = DeleteGroupDialogFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            return context;
        }
    }
}
