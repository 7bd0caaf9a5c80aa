/*
 * Builds a common dialog frame for the subclasses. onCreateView inflates
 * R.layout.dialog_base_layout and inserts the subclass view from createContentBinding at the top
 * of its contentLayout. onViewCreated then fills in the title, the step hint and the button
 * listeners through the ButtonPanelBinding from bindingDelegate. Subclasses supply the title
 * through getTitleRes or getTitleText, optional step numbers through getCurrentStep and
 * getTotalSteps, and the confirm action in onConfirm; the cancel button calls dismissDialog.
 * Protected getters expose the buttons, the content row and the progress layout so subclasses can
 * switch between form and progress, and each opening is reported to AnalyticsTracker.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import fr.nordetec.dtticketing.core.internal.FragmentViewBindingDelegate;

import app.binding.ButtonPanelBinding;
import app.preferences.ViewBindingDelegates;
import fr.quabelia.ticketing.R;
import app.ui.AnalyticsTracker;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {
    /**
     * Resolves the ButtonPanelBinding of this fragment's view through DialogBaseLayoutBinder,
     * keyed by bindingDelegates[0]; getBinding is the only reader.
     */
    private final FragmentViewBindingDelegate bindingDelegate =
            ViewBindingDelegates.viewBinding(this, DialogBaseLayoutBinder.INSTANCE);
    // Property reference handed to the binding delegate.
    static final KProperty[] bindingDelegates = {Reflection.property1(new PropertyReference1Impl(BaseDialogFragment.class, "bindingDialogBaseLayout", "getBindingDialogBaseLayout()Lfr/nordetec/dtticketing/ui/databinding/DialogBaseLayoutBinding;", 0))};

    /**
     * With the default of 0 here and in getTotalSteps, the range check in onViewCreated keeps the
     * step hint hidden.
     */
    public int getCurrentStep() {
        return 0;
    }

    /**
     * Called from onCreateView before onViewCreated, so an implementation can store its binding
     * here and use it in its own onViewCreated. The returned root must have no parent, because
     * addView rejects a view that is already attached.
     */
    public abstract ViewBinding createContentBinding(ViewGroup contentLayout);

    /**
     * A non-zero resource id takes priority; 0 makes onViewCreated fall back to getTitleText.
     */
    public int getTitleRes() {
        return 0;
    }

    /**
     * Read only when getTitleRes returns 0; a null result leaves the title TextView empty.
     */
    public String getTitleText() {
        return null;
    }

    public int getTotalSteps() {
        return 0;
    }

    /**
     * Runs on every click of the confirm button. The base class does not dismiss here, so each
     * implementation decides whether to close or to start work.
     */
    public abstract void onConfirm();

    // Binds the base dialog layout for the binding delegate.
    static final class DialogBaseLayoutBinder extends Lambda<ButtonPanelBinding> implements Function1<View, ButtonPanelBinding> {
        public static final DialogBaseLayoutBinder INSTANCE = new DialogBaseLayoutBinder();

        DialogBaseLayoutBinder() {
            super(1);
        }

        @Override
        public final ButtonPanelBinding invoke(View view) {
            Intrinsics.checkNotNullParameter(view, "p0");
            return ButtonPanelBinding.bind(view);
        }
    }

    /**
     * onViewCreated and every view getter below go through this delegate lookup instead of keeping
     * the binding in a field.
     */
    protected final ButtonPanelBinding getBinding() {
        return (ButtonPanelBinding) this.bindingDelegate.getValue(this, bindingDelegates[0]);
    }

    protected final Button getValidateButton() {
        Button button = getBinding().confirmButton;
        Intrinsics.checkNotNullExpressionValue(button, "bindingDialogBaseLayout.validate");
        return button;
    }

    protected final Button getCancelButton() {
        Button button = getBinding().cancelButton;
        Intrinsics.checkNotNullExpressionValue(button, "bindingDialogBaseLayout.cancel");
        return button;
    }

    /**
     * Returns the binding's buttonRow. Subclasses make it INVISIBLE while a request runs and
     * VISIBLE again afterwards, paired with getProgressLayout.
     */
    protected final LinearLayout getContentLayout() {
        LinearLayout linearLayout = getBinding().buttonRow;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "bindingDialogBaseLayout.contentLayout");
        return linearLayout;
    }

    /**
     * Taken from the footer layout; onViewCreated starts it as GONE.
     */
    protected final FrameLayout getProgressLayout() {
        FrameLayout frameLayout = getBinding().footer.progressLayout;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "bindingDialogBaseLayout.…derInverse.progressLayout");
        return frameLayout;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment returns this view and the framework attaches
        // it.
        View inflate = layoutInflater.inflate(R.layout.dialog_base_layout, viewGroup, false);
        ViewGroup viewGroup2 = inflate.findViewById(R.id.contentLayout);
        Intrinsics.checkNotNullExpressionValue(viewGroup2, "contentLayout");
        // Index 0 places the subclass content before any children that contentLayout already has
        // in the layout.
        viewGroup2.addView(createContentBinding(viewGroup2).getRoot(), 0);
        return inflate;
    }

    /**
     * Static helpers receive the fragment explicitly; the clicked view is not used.
     */
    private static final void onValidateClicked(BaseDialogFragment baseDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(baseDialogFragment, "this$0");
        baseDialogFragment.onConfirm();
    }

    private static final void onCancelClicked(BaseDialogFragment baseDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(baseDialogFragment, "this$0");
        baseDialogFragment.dismissDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Example: getTitleRes returns 0 and getTitleText returns "Info", so the title shows
        // "Info".
        if (getTitleRes() != 0) {
            getBinding().status.setText(getTitleRes());
        } else {
            getBinding().status.setText(getTitleText());
        }
        // Each new view starts in the form state, because subclasses switch these two views during
        // requests.
        getBinding().buttonRow.setVisibility(View.VISIBLE);
        getBinding().footer.progressLayout.setVisibility(View.GONE);
        getBinding().confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseDialogFragment.onValidateClicked(BaseDialogFragment.this, view);
            }
        });
        getBinding().cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseDialogFragment.onCancelClicked(BaseDialogFragment.this, view);
            }
        });
        // The hint shows only when 1 ≤ current ≤ total. Example: step 2 of 3 passes "2/3" to
        // dialog_step_count. The defaults 0/0, or step 4 of 3, hide it.
        if (getCurrentStep() <= 0 || getTotalSteps() <= 0 || getCurrentStep() > getTotalSteps()) {
            getBinding().hintText.setVisibility(View.GONE);
        } else {
            getBinding().hintText.setText(getString(R.string.dialog_step_count, getCurrentStep() + "/" + getTotalSteps()));
            getBinding().hintText.setVisibility(View.VISIBLE);
        }
        // PopinName carries the title text as set above. Button and message texts that subclasses
        // set after super.onViewCreated are not part of the event.
        Bundle bundle2 = new Bundle();
        bundle2.putString("PopinName", getBinding().status.getText().toString());
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        analyticsTracker.trackEvent(context, AnalyticsTracker.AnalyticsEvent.PopinOpen, bundle2);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        // DialogFragment.show commits a fragment transaction, which throws once the manager's
        // state is saved. Here the call is skipped instead, so the caller gets neither a dialog
        // nor an error.
        if (!fragmentManager.isStateSaved()) {
            super.show(fragmentManager, tag);
        }
    }

    /**
     * The cancel button goes through this overridable hook; the default only dismisses.
     */
    public void dismissDialog() {
        dismiss();
    }
}
