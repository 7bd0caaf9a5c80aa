/*
 * Signs in, opens the settings screen from the match list's menu, and checks each web page reached
 * from there or launched directly. assertLoads checks several things on one page: the activity
 * type, that the WebView was given the BackendServer base URL plus the page path, and that the
 * path answers HTTP 200. It also checks that the WebView stays hidden behind the loading view
 * until its WebViewClient reports onPageFinished, and is shown after that. AppRunner.reset after
 * each test discards the launched activities and queued intents.
 */
package fr.quabelia.ticketing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;

import backend.BackendServer;
import fr.nordetec.dtticketing.activities.CGUActivity;
import fr.nordetec.dtticketing.activities.CGVActivity;
import fr.nordetec.dtticketing.activities.FAQActivity;
import fr.nordetec.dtticketing.activities.ForgotPasswordActivity;

/** The club's pages load their configured addresses, behind the loading view until the page is there. */
@RunWith(RobolectricTestRunner.class)
public class ClubPagesTest {


    @After
    public void tearDown() {
        AppRunner.reset();
    }

    /** Checks that the page shows the configured address, served by the stand-in, once it has finished. */
    private static void assertLoads(Activity page, Class<?> type, String path) throws Exception {
        assertEquals(type, page.getClass());
        WebView webView = page.findViewById(R.id.content);
        View loading = page.findViewById(R.id.toolbarBar);
        ShadowWebView shadow = Shadows.shadowOf(webView);
        // The expected address is built from the current server's base URL, so the check follows
        // whichever server instance is running.
        String url = BackendServer.current().url() + path;
        assertEquals(url, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());
        // A real HTTP request confirms the path is served, since the shadow WebView only records
        // the URL it was given.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
        // The shadow WebView never finishes loading by itself, so the client's callback is invoked
        // by hand to trigger the swap from loading view to content.
        shadow.getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void faqTermsOfUseTermsOfSaleAndForgottenPasswordLoadTheirPages() throws Exception {
        Activity list = AppRunner.signIn("camille.martin@example.org", "Camille2025!");
        Shadows.shadowOf(list).clickMenuItem(R.id.action_settings);
        // A click only records the intent it starts; nextStarted takes that intent and launch
        // builds the screen from it, so click must come before nextStarted.
        Activity settings = AppRunner.launch(AppRunner.nextStarted());
        settings.findViewById(R.id.fourthLabel).performClick();
        assertLoads(AppRunner.launch(AppRunner.nextStarted()), FAQActivity.class, "/pages/faq?lang=fr");
        settings.findViewById(R.id.fifthLabel).performClick();
        assertLoads(AppRunner.launch(AppRunner.nextStarted()), CGUActivity.class, "/pages/cgu?lang=fr");
        // Terms of sale open from the resale options and the forgotten password from the e-mail
        // sign-in screen; both read the same loaded settings.
        assertLoads(AppRunner.launch(new Intent(settings, CGVActivity.class)), CGVActivity.class, "/pages/cgv?lang=fr");
        // Unlike the other three pages, the forgotten-password address has no lang query
        // parameter.
        assertLoads(AppRunner.launch(new Intent(settings, ForgotPasswordActivity.class)), ForgotPasswordActivity.class,
                "/pages/forgotten-password");
    }
}
