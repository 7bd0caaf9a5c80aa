/*
 * Shows the page given in the EXTRA_URL extra inside a WebView with JavaScript, DOM storage and
 * database storage enabled. onCreate hides the WebView behind a progress bar, optionally clears
 * cookies, then loads the URL. The nested WebViewClient swaps the WebView and progress bar back
 * and sets the page title when loading finishes, and it hands monabo links to the system as VIEW
 * intents. Back and the toolbar's up button step through the WebView history before leaving the
 * screen.
 */
package fr.nordetec.dtticketing.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import base.BaseActivity;
import app.binding.WebPageBinding2;
import fr.nordetec.dtticketing.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class WebViewActivity extends BaseActivity {
    /**
     * API 22 and up remove all cookies asynchronously and then flush the store. Older versions
     * need a non-null context to create the CookieSyncManager that brackets the removals, and a
     * null context there leaves cookies untouched.
     */
    public final void clearCookies(Context context) {
        CookieManager value;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            value = CookieManager.getInstance();
            value.removeAllCookies(null);
            value = CookieManager.getInstance();
            value.flush();
        } else if (context != null) {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            value = CookieManager.getInstance();
            CookieManager cookieManager = value;
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    @Override
    public void onBackPressed() {
        // Page history is consumed first, so leaving the screen takes one back press per earlier
        // page plus one.
        if (this.getBinding().web.canGoBack()) {
            this.getBinding().web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.getBinding().getRoot());
        // The WebView stays hidden and the progress bar visible until onPageFinished swaps them.
        this.getBinding().web.setVisibility(View.GONE);
        this.getBinding().header.progressBar.setVisibility(View.VISIBLE);
        this.setSupportActionBar(this.getBinding().toolbar);
        this.getBinding().toolbar.setTitleTextAppearance(this, R.style.ToolbarTitle);

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The title starts empty and is replaced by the page title in onPageFinished.
        // EXTRA_SHOW_TITLE, true by default, only controls whether the action bar displays it.
        this.setTitle("");
        boolean urlDefined = getIntent().getBooleanExtra("EXTRA_SHOW_TITLE", true);

        ActionBar titleActionBar = this.getSupportActionBar();
        if (titleActionBar != null) {
            titleActionBar.setDisplayShowTitleEnabled(urlDefined);
        }
        getBinding().web.setWebViewClient(new WebViewClientImpl());
        getBinding().web.getSettings().setJavaScriptEnabled(true);
        getBinding().web.getSettings().setDomStorageEnabled(true);
        getBinding().web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getBinding().web.getSettings().setDatabaseEnabled(true);
        // Clearing runs before the page load is started.
        if (getIntent().getBooleanExtra("EXTRA_CLEAR_COOKIES", false)) {
            clearCookies(this);
        }

        String url = getIntent().getStringExtra("EXTRA_URL");
        // A missing EXTRA_URL falls back to an empty string instead of passing null to loadUrl.
        String urlToOpen = url != null ? url : "";
        getBinding().web.loadUrl(urlToOpen);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The up button is routed through onBackPressed so it also walks the WebView history.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final class WebViewClientImpl extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // A null view leaves the title null.
            WebViewActivity.this.setTitle(view != null ? view.getTitle() : null);
            super.onPageFinished(view, url);
            WebViewActivity.this.getBinding().web.setVisibility(View.VISIBLE);
            WebViewActivity.this.getBinding().header.progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            boolean homeMonabo = url != null && StringsKt.startsWith(url, "monabo://", false);
            if (homeMonabo) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri requestUrl;
            String specialScheme;
            // A null request or URL yields a null scheme, which fails the match below and falls
            // through to the default handling.
            if (request != null && (requestUrl = request.getUrl()) != null) {
                specialScheme = requestUrl.getScheme();
            } else {
                specialScheme = null;
            }
            if (StringsKt.equals(specialScheme, "monabo", false)) {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(request != null ? request.getUrl() : null);
                startActivity(intent);
                // Returning true stops the WebView from loading the monabo URL itself, so only the
                // VIEW intent handles it.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        public WebViewClientImpl() {
        }
    }

    public static final WebPageBinding2 access$getBinding(WebViewActivity $this) {
        return ($this).getBinding();
    }

    public static final Companion companion = new Companion(null);
    /**
     * Unsynchronized lazy binding, inflated on the first getBinding call in onCreate and reused by
     * the client callbacks.
     */
    private final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new WebViewBindingLazy(this));

    private final WebPageBinding2 getBinding() {
        return (WebPageBinding2) this.binding.getValue();
    }
}
