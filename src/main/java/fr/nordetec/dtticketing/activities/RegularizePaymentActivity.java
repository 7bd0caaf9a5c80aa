package fr.nordetec.dtticketing.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import base.BaseActivity;

import app.binding.WebPageBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import fr.quabelia.ticketing.R;

public final class RegularizePaymentActivity extends BaseActivity {

    /**
     * Callers build the launch intent through this instance, as
     * RegularizePaymentActivity.Companion.createIntent(context, url).
     */
    public static final IntentFactory Companion = new IntentFactory(null);

    /**
     * Inflated on the first getBinding call; later calls, including those from
     * PaymentWebViewClient, get the same WebPageBinding.
     */
    private final Lazy binding$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingInflater(this));

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        // The page stays hidden behind the progress bar until the first onPageFinished.
        getBinding().webView.setVisibility(View.GONE);
        getBinding().contentHeader.progressBar.setVisibility(View.VISIBLE);
        setSupportActionBar(getBinding().toolbar);
        getBinding().toolbar.setTitleTextAppearance(this, R.style.titleAppearance);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.regularize_payment_title);
        // The client is installed before loadUrl, so every navigation the page triggers, including
        // the jump to the success URL, passes through handleUrl.
        getBinding().webView.setWebViewClient(new PaymentWebViewClient());
        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        getBinding().webView.getSettings().setDomStorageEnabled(true);
        getBinding().webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getBinding().webView.getSettings().setDatabaseEnabled(true);
        WebView webView = getBinding().webView;
        // Without the extra the WebView is asked to load an empty string rather than null.
        String stringExtra = getIntent().getStringExtra("EXTRA_PAYMENT_URL");
        webView.loadUrl(stringExtra == null ? "" : stringExtra);
    }

    /**
     * Static accessor so the inner PaymentWebViewClient can reach the private getBinding.
     */
    public static final WebPageBinding getBindingOf(RegularizePaymentActivity regularizePaymentActivity) {
        return regularizePaymentActivity.getBinding();
    }

    private final WebPageBinding getBinding() {
        return (WebPageBinding) binding$delegate.getValue();
    }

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
            return WebPageBinding.inflate(layoutInflater);
        }
    }

    /**
     * Builds launch intents; its only instance is Companion, created through the marker
     * constructor with null.
     */
    public static final class IntentFactory {

        private IntentFactory() {
        }

        /**
         * Both arguments are checked first, and checkNotNullParameter throws on null. The URL is
         * stored under the same key onCreate reads.
         */
        public final Intent createIntent(Context context, String str) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(str, "paymentUrl");
            Intent putExtra = new Intent(context, RegularizePaymentActivity.class).putExtra("EXTRA_PAYMENT_URL", str);
            Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(context, Regulari\u2026_PAYMENT_URL, paymentUrl)");
            return putExtra;
        }

        public IntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Inner class so it can set the result on and finish the enclosing activity.
     */
    public final class PaymentWebViewClient extends WebViewClient {

        /**
         * Matches by exact string equality, so the same address with a query string or a trailing
         * slash does not count as success. Returning true stops the WebView from loading the
         * custom-scheme URL; false lets it load normally.
         */
        private final boolean handleUrl(String str) {
            if (Intrinsics.areEqual(str, "dtticketing://regularize/success")) {
                // The caller passes this result on as a completed payment.
                RegularizePaymentActivity.this.setResult(Activity.RESULT_OK);
                RegularizePaymentActivity.this.finish();
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            getBindingOf(RegularizePaymentActivity.this).webView.setVisibility(View.VISIBLE);
            getBindingOf(RegularizePaymentActivity.this).contentHeader.progressBar.setVisibility(View.GONE);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.N)
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            Intrinsics.checkNotNullParameter(webView, "view");
            Intrinsics.checkNotNullParameter(webResourceRequest, "request");
            String uri = webResourceRequest.getUrl().toString();
            Intrinsics.checkNotNullExpressionValue(uri, "request.url.toString()");
            return handleUrl(uri);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            Intrinsics.checkNotNullParameter(webView, "view");
            Intrinsics.checkNotNullParameter(str, "url");
            return handleUrl(str);
        }
    }
}
