/*
 * Opens a page built from a token that the API returns for the client stored in AppSession.
 * onCreate sets up the toolbar and a hidden WebView with the loading view shown. submitForm then
 * sends the client's id, first name, last name and email to TicketingApi.generateSecureToken.
 * ResponseCallback either loads the catering address joined with the returned body or shows an
 * error dialog. WebClient then titles the activity from the page and swaps the WebView and loading
 * view. Back and the up arrow step back through WebView history before leaving.
 */
package fr.nordetec.dtticketing.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import base.BaseActivity;
import app.binding.WebDetailBinding;
import app.dialog.ErrorDialogFragment2;
import app.network.AppSession;
import fr.quabelia.ticketing.R;
import app.ui.SnackbarPresenter;

import fr.nordetec.dtticketing.core.TicketingApi;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class FoodServiceActivity extends BaseActivity {
    /**
     * Created on first read without locking, so all reads must stay on one thread.
     */
    private final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new BindingFactory(this));

    private final void submitForm() {
        AppSession session = AppSession.instance;
        // A missing first name, last name or email is sent as an empty string rather than null;
        // the client id is sent as stored.
        long clientId = session.getClientId(this);
        String userName = session.getClientFirstName(this);
        String empty = "";
        String firstName = userName != null ? userName : empty;
        String lastNameValue = session.getClientLastName(this);
        String lastName = lastNameValue != null ? lastNameValue : empty;
        String emailValue = session.getClientEmail(this);
        String email = emailValue != null ? emailValue : empty;
        // Each field is a two-entry map, for example Key to email and Value to the stored email.
        ArrayList formFields = new ArrayList<>();
        formFields.add(MapsKt.mapOf(TuplesKt.to("Key", "firstname"), TuplesKt.to("Value", firstName)));
        formFields.add(MapsKt.mapOf(TuplesKt.to("Key", "lastname"), TuplesKt.to("Value", lastName)));
        formFields.add(MapsKt.mapOf(TuplesKt.to("Key", "email"), TuplesKt.to("Value", email)));
        // Nothing is loaded into the WebView until ResponseCallback gets the result, so the
        // loading view stays up meanwhile.
        TicketingApi.INSTANCE.generateSecureToken(this, clientId, 1L, formFields, new ResponseCallback());
    }

    @Override
    public void onBackPressed() {
        // Walks back through WebView history first; the activity is left only when no earlier page
        // remains.
        if (this.getBinding().webView.canGoBack()) {
            this.getBinding().webView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it also steps back within the page
            // history first.
            this.onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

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

        // The title stays empty until WebClient sets the page's own title after loading.
        this.setTitle((CharSequence)"");
        this.getBinding().webView.setWebViewClient((WebViewClient)(new WebClient()));
        this.getBinding().webView.getSettings().setJavaScriptEnabled(true);
        this.getBinding().webView.getSettings().setDomStorageEnabled(true);
        this.getBinding().webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        this.getBinding().webView.getSettings().setDatabaseEnabled(true);
        this.submitForm();
    }

    public final class WebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The title comes from the finished page; a null view gives a null title.
            FoodServiceActivity.this.setTitle((CharSequence) (view != null ? view.getTitle() : null));
            super.onPageFinished(view, url);
            bindingOf(FoodServiceActivity.this).webView.setVisibility(View.VISIBLE);
            bindingOf(FoodServiceActivity.this).toolbarBar.loadingView.setVisibility(View.GONE);
        }
    }

    private final class ResponseCallback extends SnackbarPresenter<String> {

        public ResponseCallback() {
        }

        @Override
        public void onFailure(String error) {
            // A null error falls back to the error_message_api__1 string.
            String errorMessage = error != null ? error : FoodServiceActivity.this.getString(R.string.error_message_api__1);
            ErrorDialogFragment2.Companion.show$default(ErrorDialogFragment2.Companion, getFragmentHost(), errorMessage, true, 0, 8, null);
            // notifyResult is empty here, so this call has no effect.
            notifyResult(true);
        }

        @Override
        public void onSuccess(String body) {
            final String cateringUrl = AppSession.instance.getAppConfig(FoodServiceActivity.this).getCateringUrl(FoodServiceActivity.this);
            // The body is appended directly: catering address X and body abc load Xabc, and a null
            // address leaves just the body.
            final String url = new StringBuilder().append(cateringUrl == null ? "" : cateringUrl).append(body).toString();
            bindingOf(FoodServiceActivity.this).webView.loadUrl(url);
        }

        @Override
        public FragmentManager getFragmentHost() {
            FragmentManager fragmentManager = FoodServiceActivity.this.getSupportFragmentManager();
            return fragmentManager;
        }

        @Override
        public void notifyResult(boolean errorShown) {
        }

        @Override
        public FoodServiceActivity getContext() {
            return FoodServiceActivity.this;
        }
    }

    public static final WebDetailBinding bindingOf(FoodServiceActivity arg) {
        return arg.getBinding();
    }

    private final WebDetailBinding getBinding() {
        return (WebDetailBinding)binding.getValue();
    }

    /**
     * Inflates WebDetailBinding, which provides the webView, toolbar and loading view used here;
     * super(0) declares a zero-argument function.
     */
    final class BindingFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        final AppCompatActivity activity;

        @Override
        public final androidx.viewbinding.ViewBinding invoke() {
            LayoutInflater inflater = this.activity.getLayoutInflater();
            return WebDetailBinding.inflate(inflater);
        }

        BindingFactory(AppCompatActivity arg) {
            super(0);
            this.activity = arg;
        }
    }
}
