/*
 * Shows a subscription management screen with two entries: a frame that opens MyAccountActivity,
 * and a cancel entry that starts CancelSubscriptionActivity for a result under request code 48.
 * The cancel entry is enabled or disabled once in onCreate from AppSession's season-ticket
 * termination flag. onActivityResult disables it again after a successful cancellation. The view
 * binding is inflated lazily by BindingInflater on the first getBinding call. It is not
 * synchronised (LazyThreadSafetyMode.NONE), and every access shown comes from lifecycle callbacks
 * or click handlers.
 */
package fr.nordetec.dtticketing.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import base.BaseActivity;

import app.binding.DetailScreenBinding;

import app.util.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import navigation.ActivityNavigator;

import fr.quabelia.ticketing.R;

import app.network.AppSession;

public final class ManageSubscriptionActivity extends BaseActivity {

    /**
     * Holds the DetailScreenBinding. The first getValue runs BindingInflater.invoke, and later
     * calls return that same instance, so every getBinding call in onCreate and onActivityResult
     * refers to the views that were set as content.
     */
    private final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this));

    /**
     * Static target of the frame's click listener; the empty Pair array means MyAccountActivity is
     * started with no extras.
     */
    private static final void openMyAccount(ManageSubscriptionActivity manageSubscriptionActivity, View view) {
        Intrinsics.checkNotNullParameter(manageSubscriptionActivity, "this$0");
        ActivityNavigator.startActivity(manageSubscriptionActivity, MyAccountActivity.class, new Pair[0]);
    }

    /**
     * Request code 48 here must match the check in onActivityResult, or a successful cancellation
     * would never disable the entry.
     */
    private static final void openCancelSubscription(ManageSubscriptionActivity manageSubscriptionActivity, View view) {
        Intrinsics.checkNotNullParameter(manageSubscriptionActivity, "this$0");
        ActivityNavigator.startActivityForResult(manageSubscriptionActivity, CancelSubscriptionActivity.class, 48, new Pair[0]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled or backed-out cancellation leaves the entry as it was.
        if (requestCode == 48 && resultCode == Activity.RESULT_OK) {
            TextView textView = getBinding().tvManageSubscriptionCancel;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvManageSubscriptionCancel");
            ViewUtils.disable(textView);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        setSupportActionBar(getBinding().toolbar);
        getBinding().toolbar.setTitleTextAppearance(this, R.style.titleAppearance);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.manage_subscription_title);
        TextView textView = getBinding().tvManageSubscriptionCancel;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvManageSubscriptionCancel");
        // The flag is read only at creation, so the entry does not follow later changes to it
        // while the screen stays open, apart from the disable after a successful cancellation.
        ViewUtils.setEnabled(textView, AppSession.instance.isSeasonTicketsTerminationOpened(this));
        getBinding().frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ManageSubscriptionActivity.openMyAccount(ManageSubscriptionActivity.this, view);
            }
        });
        getBinding().tvManageSubscriptionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ManageSubscriptionActivity.openCancelSubscription(ManageSubscriptionActivity.this, view);
            }
        });
    }

    /**
     * The cast holds because BindingInflater.invoke always returns a DetailScreenBinding.
     */
    private final DetailScreenBinding getBinding() {
        return (DetailScreenBinding) binding$delegate.getValue();
    }

    /**
     * Kotlin lambda object handed to LazyKt.lazy; invoke inflates the layout with the activity's
     * own LayoutInflater and no parent view.
     */
    public static final class BindingInflater extends Lambda implements Function0 {

        final AppCompatActivity activity;

        public BindingInflater(AppCompatActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final ViewBinding invoke() {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
            return DetailScreenBinding.inflate(layoutInflater);
        }
    }
}
