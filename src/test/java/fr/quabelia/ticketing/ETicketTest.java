/*
 * Opens the e-ticket from the first match row and checks it in order. It checks the holder and
 * seat texts and the two-page ViewPager with the QR code and the holder photo. It then checks the
 * enlarged QR sheet, which raises window brightness to 1.0 and restores it on dismiss, and the
 * download button, which starts an ACTION_VIEW intent on the pass URL. Data arrives
 * asynchronously, so each step that depends on a response goes through AppRunner.waitUntil
 * polling.
 */
package fr.quabelia.ticketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import fr.nordetec.dtticketing.activities.ETicketActivity;

/** The e-ticket of the started match (7001, with its barcode), opened from the match list. */
@RunWith(RobolectricTestRunner.class)
public class ETicketTest {

    @After
    public void tearDown() {
        AppRunner.reset();
    }

    @Test
    public void eTicketShowsItsQrCodeEnlargedAtFullBrightnessTheHolderAndSeatAndDownloadsThePass() throws Exception {
        Activity list = MatchListTest.openList("camille.martin@example.org", "Camille2025!");
        // Row 0 is the started match, the first in the list's soonest-first order.
        MatchListTest.rows(list).get(0).findViewById(R.id.eTicketButton).performClick();
        Intent started = AppRunner.nextStarted();
        assertEquals(ETicketActivity.class.getName(), started.getComponent().getClassName());
        Activity ticket = AppRunner.launch(started);

        // The holder, the order and the seat.
        AppRunner.waitUntil("the holder's name", () -> text(ticket, R.id.priceText).startsWith("Camille Martin"));
        // Waiting on the holder text first keeps the following plain assertions from running
        // before the ticket is loaded.
        assertTrue(text(ticket, R.id.priceText).contains("5001"));
        assertTrue(text(ticket, R.id.titleText).contains("E4"));
        assertTrue(text(ticket, R.id.scoreText).contains("12"));
        assertTrue(text(ticket, R.id.timeText).contains("23"));
        assertTrue(text(ticket, R.id.statusText).contains("Tribune Auteuil"));
        assertTrue(text(ticket, R.id.subtitleText).contains("G12"));

        // The QR code, and the holder's photo page (the config shows it).
        ViewPager pager = ticket.findViewById(R.id.pager);
        // A count of two means the photo page is present beside the QR page; footerText stays
        // hidden in this case.
        assertEquals(2, pager.getAdapter().getCount());
        ImageView qr = pager.findViewById(R.id.primary_image);
        assertNotNull(qr.getDrawable());
        assertEquals(View.GONE, ticket.findViewById(R.id.footerText).getVisibility());
        ImageView photo = pager.findViewById(R.id.secondary_image);
        // Picasso's dispatcher batches its results 200 ms later on the paused clock.
        AppRunner.waitUntil("the holder's photo", () -> {
            // Each poll advances the paused main looper by 200 ms so the delayed batch is
            // delivered; without it the photo would never be set.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap() != null;
        });

        // Tapped: enlarged in a sheet, screen at full brightness, restored when closed.
        float before = ticket.getWindow().getAttributes().screenBrightness;
        qr.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) sheet.findViewById(R.id.barcode_image)).getDrawable());
        // 1.0 is the maximum screenBrightness value, and a delta of 0 demands an exact match.
        assertEquals(1.0f, ticket.getWindow().getAttributes().screenBrightness, 0f);
        sheet.dismiss();
        // The old brightness may be put back after dismiss returns, so the test waits instead of
        // comparing at once.
        AppRunner.waitUntil("the brightness restored", () -> ticket.getWindow().getAttributes().screenBrightness == before);

        // Download opens the pass page.
        ticket.findViewById(R.id.fragmentContainer).performClick();
        // A one-element array lets the lambda keep the intent it polls for, because a lambda can
        // only capture effectively final locals.
        Intent[] pass = new Intent[1];
        AppRunner.waitUntil("the pass", () -> (pass[0] = AppRunner.nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, pass[0].getAction());
        // The pass URL is the server base, then /p/, then the ticket id 7001.
        assertEquals(BackendServer.current().url() + "/p/7001", pass[0].getDataString());
    }

    /**
     * The cast throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
