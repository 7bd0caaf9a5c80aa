/*
 * Extends AppCompatActivity directly and wraps its base context through LocaleHelper before
 * anything else uses it. onCreate inflates SummaryBinding2 lazily through BindingFactory, sets it
 * as the content view and reads both texts from AppSession.
 */
package fr.nordetec.dtticketing.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.SummaryBinding2;
import app.network.AppSession;
import app.ui.LocaleHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Shows the maintenance page title and subtitle over the layout's defaults, and ends itself
 * once paused.
 */
public final class MaintenanceActivity extends AppCompatActivity {
    /**
     * Created on first read without locking, so all reads must stay on one thread.
     */
    private final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingFactory(this));

    @Override
    protected void attachBaseContext(Context base) {
        // Resources this activity resolves come through the context that LocaleHelper.wrap
        // returns, not through the raw base.
        Context newBase = LocaleHelper.INSTANCE.wrap(base);
        super.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getBinding().getRoot());
        AppSession session = AppSession.instance;
        CharSequence title = session.getMaintenancePageTitle(this);
        CharSequence subtitle = session.getMaintenancePageSubTitle(this);
        // Only replace the layout's default texts when a value is available
        if ((title != null ? title : "").length() > 0) {
            this.getBinding().titleView.setText(title);
        }

        // The same rule applies to the subtitle: a null or zero-length value leaves the layout's
        // text in place.
        if ((subtitle != null ? subtitle : "").length() > 0) {
            this.getBinding().subtitleView.setText(subtitle);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, such as opening another screen or leaving the app, finishes the activity, so
        // it has to be started again to reappear.
        this.finish();
    }

    private final SummaryBinding2 getBinding() {
        return (SummaryBinding2)binding.getValue();
    }

    final class BindingFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

        final AppCompatActivity activity;

        @Override
        public final androidx.viewbinding.ViewBinding invoke() {
            LayoutInflater inflater = this.activity.getLayoutInflater();
            return SummaryBinding2.inflate(inflater);
        }

        BindingFactory(AppCompatActivity arg) {
            super(0);
            activity = arg;
        }
    }
}
