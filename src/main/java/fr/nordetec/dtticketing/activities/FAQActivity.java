/*
 * Shows, in a WebView, the page whose address getFaqUrl2 returns, under a toolbar used as the
 * action bar with an up arrow and the faq_title string as its title. The WebView starts hidden
 * with the loading view shown, and WebClient swaps the two once a page finishes. BindingFactory
 * inflates the binding lazily on the first getBinding call, which onCreate makes to set the
 * content view.
 */
package fr.nordetec.dtticketing.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import base.BaseActivity;
import app.binding.WebContentBinding;
import app.network.AppSession;
import fr.quabelia.ticketing.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class FAQActivity extends BaseActivity {
    /**
     * Created on first read without locking, so all reads must stay on one thread, as onCreate and
     * the WebViewClient callbacks do.
     */
    private final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingFactory(this));

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getBinding().getRoot());
        this.getBinding().webView.setVisibility(View.GONE);
        this.getBinding().toolbarBar.loadingView.setVisibility(View.VISIBLE);
        this.setSupportActionBar(this.getBinding().toolbar);
        this.getBinding().toolbar.setTitleTextAppearance(this, R.style.DEFAULT);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        this.setTitle(R.string.faq_title);
        this.getBinding().webView.setWebViewClient((WebViewClient)(new WebClient()));
        this.getBinding().webView.getSettings().setJavaScriptEnabled(true);
        this.getBinding().webView.getSettings().setDomStorageEnabled(true);
        // These settings are applied before loadUrl, so the first load already uses them.
        this.getBinding().webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        this.getBinding().webView.getSettings().setDatabaseEnabled(true);
        WebView webView = this.getBinding().webView;
        String url = AppSession.instance.getFaqUrl2(this);
        webView.loadUrl(url == null ? "" : url);
    }

    public final class WebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for each finished page, so later navigations re-apply the same visible state.
            bindingOf(FAQActivity.this).webView.setVisibility(View.VISIBLE);
            bindingOf(FAQActivity.this).toolbarBar.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Lets WebClient reach the private binding through the outer instance.
     */
    public static final WebContentBinding bindingOf(FAQActivity arg) {
        return arg.getBinding();
    }

    private final WebContentBinding getBinding() {
        return (WebContentBinding)binding.getValue();
    }

    /**
     * Inflates WebContentBinding from the activity's LayoutInflater; super(0) declares a
     * zero-argument function.
     */
    final class BindingFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        final AppCompatActivity activity;

        @Override
        public final androidx.viewbinding.ViewBinding invoke() {
            LayoutInflater inflater = this.activity.getLayoutInflater();
            return WebContentBinding.inflate(inflater);
        }

        BindingFactory(AppCompatActivity arg) {
            super(0);
            this.activity = arg;
        }
    }
}
