/*
 * Follows a customer blocked for payment from the match list's overlay, through the regularisation
 * screen and the web payment page, and back again. It snapshots the customers and subscriptions
 * state for tearDown to restore. It reads instalment 9302's due date from the backend state to
 * build the expected French month labels. It then calls the payment page over HTTP itself, with
 * redirects off, and gets the unpaid answer first, then a 302 after BackendServer.setPaid(5003).
 * The redirect target is handed to the web view client by hand. Each finished activity's result is
 * then passed up with receiveResult until the list shows the success dialog and hides the overlay.
 */
package fr.quabelia.ticketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import fr.nordetec.dtticketing.activities.RegularizePaymentActivity;
import fr.nordetec.dtticketing.activities.RegularizeSubscriptionActivity;

/** Job: a customer blocked for payment settles the unpaid instalment from the match list. */
@RunWith(RobolectricTestRunner.class)
public class RegularizeTest {
    /**
     * Restore actions, run in tearDown before AppRunner is reset.
     */
    private final List<Runnable> undo = new ArrayList<>();

    @After
    public void tearDown() {
        undo.forEach(Runnable::run);
        AppRunner.reset();
    }

    @Test
    public void unpaidInstalmentIsPaidOnThePaymentPageAndTheListSaysSo() throws Exception {
        // Lucas stays blocked for the tests that come after.
        undo.add(SubscriptionTest.keepAll("customers"));
        undo.add(SubscriptionTest.keepAll("subscriptions"));
        Activity list = AppRunner.signIn("lucas.bernard@example.org", "Lucas2025!");
        View overlay = list.findViewById(R.id.footerLayout);
        AppRunner.waitUntil("the blocked overlay", () -> overlay.getVisibility() == View.VISIBLE);
        list.findViewById(R.id.footerButton).performClick();
        // Kept so it can be given back as the request when the regularisation result is delivered
        // to the list.
        Intent regularizeIntent = AppRunner.nextStarted();
        FragmentActivity regularize = AppRunner.launch(regularizeIntent);
        assertTrue(regularize instanceof RegularizeSubscriptionActivity);

        // The unpaid instalments by month (9302, rejected 30 days ago), and their total on the button.
        Button pay = regularize.findViewById(R.id.actionButton);
        AppRunner.waitUntil("the unpaid instalments", pay::isEnabled);
        RecyclerView months = regularize.findViewById(R.id.content);
        assertEquals(3, months.getAdapter().getItemCount());
        View month = months.getChildAt(1);
        // The due date is parsed from the backend's string and formatted in French. The expected
        // labels therefore follow whatever date the data holds, and the month name is capitalised
        // to match the row title.
        Date due = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(instalment9302());
        String monthName = new SimpleDateFormat("MMMM yyyy", Locale.FRANCE).format(due);
        assertEquals(Character.toUpperCase(monthName.charAt(0)) + monthName.substring(1),
                ((TextView) month.findViewById(R.id.rowTitle)).getText().toString());
        assertEquals("Prélevé le " + new SimpleDateFormat("dd MMMM yyyy", Locale.FRANCE).format(due),
                ((TextView) month.findViewById(R.id.DATE)).getText().toString());
        assertEquals("120 €", ((TextView) month.findViewById(R.id.AMOUNT)).getText().toString());
        // The button shows the total, here the single 120 € instalment.
        assertEquals("Payer 120 €", pay.getText().toString());

        pay.performClick();
        Intent[] next = new Intent[1];
        // Polls because the payment link is fetched before the next screen starts.
        AppRunner.waitUntil("the payment link", () -> (next[0] = AppRunner.nextStarted()) != null);
        Intent paymentIntent = next[0];
        Activity payment = AppRunner.launch(paymentIntent);
        assertTrue(payment instanceof RegularizePaymentActivity);
        WebView web = payment.findViewById(R.id.content);
        String page = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith(BackendServer.current().url() + "/payment/"));

        // The payment stand-in answers unpaid: no way back to the app, the screen stays.
        HttpURLConnection unpaid = open(page);
        // The unpaid answer is a plain 200 whose body contains "unpaid", and the payment activity
        // must not finish.
        assertEquals(200, unpaid.getResponseCode());
        assertTrue(new String(unpaid.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("unpaid"));
        assertFalse(payment.isFinishing());

        // Paid (as only a test may say): the page sends the web view to the app's success address.
        assertTrue(BackendServer.setPaid(5003));
        // Redirects are turned off in open(), so the 302 and its Location header can be read
        // directly.
        HttpURLConnection paid = open(page);
        assertEquals(302, paid.getResponseCode());
        // Robolectric does not carry the redirect into the web view, so the client's
        // shouldOverrideUrlLoading is called with the Location value. The payment screen must then
        // finish with RESULT_OK.
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, paid.getHeaderField("Location"));
        assertTrue(payment.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(payment).getResultCode());
        // Results are passed up one level at a time, from payment to regularisation and then from
        // regularisation to the list, each with the intent that started it.
        Shadows.shadowOf(regularize).receiveResult(paymentIntent, Activity.RESULT_OK, null);
        assertTrue(regularize.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(regularize).getResultCode());
        Shadows.shadowOf(list).receiveResult(regularizeIntent, Activity.RESULT_OK, null);
        SubscriptionTest.dialog((FragmentActivity) list, "PaymentSuccessDialogFragment");
        AppRunner.waitUntil("the overlay to go", () -> overlay.getVisibility() == View.GONE);
    }

    /**
     * Walks each order's Payments and each payment's Schedule for the entry with Id 9302, and
     * returns its DueDate string. If no such entry exists, the test fails.
     */
    private static String instalment9302() throws Exception {
        for (Object order : SubscriptionTest.state("subscriptions")) {
            for (JsonElement payment : ((JsonObject) order).getAsJsonArray("Payments")) {
                for (JsonElement e : payment.getAsJsonObject().getAsJsonArray("Schedule")) {
                    if (e.getAsJsonObject().get("Id").getAsLong() == 9302) return e.getAsJsonObject().get("DueDate").getAsString();
                }
            }
        }
        throw new AssertionError("instalment 9302");
    }

    private static HttpURLConnection open(String url) throws Exception {
        // The connection is made on first use of the response; turning redirects off lets callers
        // see the 302 itself.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        return connection;
    }
}
