/*
 * Drives the account screen through the app's own navigation under Robolectric, then checks what
 * it shows and what it sends against the test backend's data. Each test signs in, taps the
 * settings menu item and then the first label in settings, and waits for the account list. It then
 * lays that list out so every row is bound, and the helpers read row text by view id. Backend data
 * is read and edited through reflection on BackendServer's private backend object. Tests that edit
 * it put it back in finally blocks or through SubscriptionTest.keepAll, and tearDown resets
 * AppRunner after each test.
 */
package fr.quabelia.ticketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import backend.BackendServer;
import fr.nordetec.dtticketing.activities.MyAccountActivity;

/** My account, opened from the settings: Camille's details, subscription and schedule, and the actions on them. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {

    /**
     * The account screen's list, set by openMyAccount. text() and layOut() use it, so they only
     * work after that call.
     */
    private RecyclerView list;


    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so state left in AppRunner by one test does not
        // carry into the next.
        AppRunner.reset();
    }

    /**
     * Launches each started intent through AppRunner: the match list leads to settings, and
     * settings leads to the account screen. It waits until the list is visible and holds more than
     * two items, because schedule rows arrive with the data. It then lays the list out so
     * findViewById can reach the bound rows.
     */
    private MyAccountActivity openMyAccount() throws Exception {
        Activity matches = AppRunner.signIn("camille.martin@example.org", "Camille2025!");
        Shadows.shadowOf(matches).clickMenuItem(R.id.action_settings);
        Activity settings = AppRunner.launch(AppRunner.nextStarted());
        settings.findViewById(R.id.firstLabel).performClick();
        MyAccountActivity account = AppRunner.launch(AppRunner.nextStarted());
        list = account.findViewById(R.id.list);
        AppRunner.waitUntil("the account", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 2);
        layOut();
        return account;
    }

    // Lays the list out tall enough for every row to be bound.
    private void layOut() {
        // An exact 10000-pixel height stops RecyclerView from recycling rows that would otherwise
        // be off-screen, so ids in any row can be found. It must be repeated after a tap changes a
        // row's size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
    }

    /**
     * Finds the first view with this id anywhere under the list. A missing id throws
     * NullPointerException, and a view that is not a TextView throws ClassCastException.
     */
    private String text(int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    /** The stand-in's state (the test's view of the server, not the app's). */
    private static Object server() throws Exception {
        // setAccessible is needed because the field is not public. The object returned is the
        // backend's own, which the tests edit in place to set up cases.
        Field field = BackendServer.class.getDeclaredField("backend");
        field.setAccessible(true);
        return field.get(BackendServer.current());
    }

    /**
     * Calls the backend object's private customer(long) method by reflection. Tests edit the
     * JsonObject it returns in place, as the PIN restore does.
     */
    private static JsonObject customer(long id) throws Exception {
        Method method = server().getClass().getDeclaredMethod("customer", long.class);
        method.setAccessible(true);
        return (JsonObject) method.invoke(server(), id);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> ibanChanges() throws Exception {
        // The backend's own list of recorded IBAN change requests, cast without a check. Tests
        // compare its size before and after a tap to find the new entry.
        Field field = server().getClass().getDeclaredField("ibanChanges");
        field.setAccessible(true);
        return (List<Object>) field.get(server());
    }

    @Test
    public void detailsLoyaltySubscriptionScheduleByMonthInfoBubbleAndSeasonCard() throws Exception {
        MyAccountActivity account = openMyAccount();
        assertEquals("Camille Martin", text(R.id.textAccountNumber));
        assertEquals("camille.martin@example.org", text(R.id.textEmail));
        assertEquals("1001", text(R.id.textClientId));
        // The PIN is read from the backend rather than written here, because the renew test
        // changes it before restoring it.
        assertEquals(customer(1001).get("PinCode").getAsString(), text(R.id.text_view_pin));
        assertEquals("120 points", text(R.id.loyaltyValue));
        assertEquals("Commande n° 5001 – Validée", text(R.id.item_subscription_tv_subtitle));
        assertEquals("FR7630004000031234567890143", text(R.id.textIban));
        assertEquals("950 €", text(R.id.textView30));
        assertEquals("40%", text(R.id.percentage));
        // Five instalments a month apart: five months of one each; the first (cashed) opens on a tap.
        assertEquals(2 + 5, list.getAdapter().getItemCount());
        // Child 2 is the first month row, after the two leading rows. Its label ends with that
        // month's instalment count in parentheses.
        View month = list.getChildAt(2);
        assertTrue(((TextView) month.findViewById(R.id.displayValue)).getText().toString().endsWith(" (1)"));
        // Tapping expands the month, so the list is laid out again before the grown row's
        // container is read.
        month.performClick();
        layOut();
        ViewGroup levies = list.getChildAt(2).findViewById(R.id.linearLayoutContainer);
        assertEquals(View.VISIBLE, levies.getVisibility());
        assertEquals(1, levies.getChildCount());
        // The single instalment's amount starts with 190, and five of them make the 950 € shown
        // above.
        assertTrue(((TextView) levies.getChildAt(0).findViewById(R.id.textView7)).getText().toString().startsWith("190"));

        // The info bubble opens, and back closes it before leaving the screen.
        list.findViewById(R.id.buttonInfo).performClick();
        // Robolectric's application shadow keeps the most recently shown popup, which here is the
        // info bubble just opened.
        PopupWindow bubble = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(bubble.isShowing());
        // The first back must close the bubble and leave the activity running.
        account.onBackPressed();
        assertFalse(bubble.isShowing());
        assertFalse(account.isFinishing());

        // The season card: its address from GetSeasonTicketECard is opened.
        list.findViewById(R.id.item_subscription_fl_print).performClick();
        // A one-slot array lets the lambda store the intent, since a lambda can only capture
        // effectively final locals. Polling until nextStarted returns an intent covers the card
        // request finishing later.
        Intent[] card = new Intent[1];
        AppRunner.waitUntil("the season card", () -> (card[0] = AppRunner.nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, card[0].getAction());
        // The expected address is the backend's base URL followed by /ecard/6001.
        assertEquals(Uri.parse(BackendServer.current().url() + "/ecard/6001"), card[0].getData());
    }

    @Test
    public void noActiveIbanLeavesTheIbanOut() throws Exception {
        AppRunner.backend();
        // The first banking entry is edited before the screen opens, so its first load sees the
        // IBAN as inactive. The finally block restores it, so later tests keep an active IBAN.
        JsonObject bank = customer(1001).getAsJsonArray("BankingInformations").get(0).getAsJsonObject();
        bank.addProperty("IsActive", false);
        try {
            openMyAccount();
            assertEquals(View.GONE, list.findViewById(R.id.llIban).getVisibility());
        } finally {
            bank.addProperty("IsActive", true);
        }
    }

    @Test
    public void subscriptionWithNoSeatShowsWithoutIt() throws Exception {
        // keepAll returns an action that restores the subscriptions state. It runs in finally so
        // the emptied Seatings does not reach other tests.
        Runnable undo = SubscriptionTest.keepAll("subscriptions");
        try {
            JsonObject subscription = (JsonObject) SubscriptionTest.state("subscriptions").get(0);
            // The first subscription gets an empty Seatings array, and the order subtitle must
            // still render.
            subscription.getAsJsonArray("Subscriptions").get(0).getAsJsonObject().add("Seatings", new JsonArray());
            openMyAccount();
            assertEquals("Commande n° 5001 – Validée", text(R.id.item_subscription_tv_subtitle));
        } finally {
            undo.run();
        }
    }

    @Test
    public void renewThePinAndRemoveTheIban() throws Exception {
        MyAccountActivity account = openMyAccount();
        // The seeded PIN is saved before the tap so that finally can put it back even if the wait
        // times out.
        String pin = customer(1001).get("PinCode").getAsString();
        try {
            list.findViewById(R.id.text_view_pin).performClick();
            // Each poll lays the list out again because the row is rebound when the new PIN
            // arrives. The wait ends once the text differs from the old PIN, and the next line
            // then checks it equals the backend's new value.
            AppRunner.waitUntil("the new PIN", () -> {
                layOut();
                return list.getVisibility() == View.VISIBLE && !pin.equals(text(R.id.text_view_pin));
            });
            assertEquals(customer(1001).get("PinCode").getAsString(), text(R.id.text_view_pin));
        } finally {
            // Camille's PIN is the seed one for the other tests.
            customer(1001).addProperty("PinCode", pin);
        }

        // The count before the tap, which is also the index where the new request must be
        // appended.
        int changes = ibanChanges().size();
        list.findViewById(R.id.flIbanModify).performClick();
        AppRunner.waitUntil("the success dialog", () -> account.getSupportFragmentManager().findFragmentByTag("SuccessDialogFragment") != null);
        assertEquals(changes + 1, ibanChanges().size());
        JsonObject data = (JsonObject) ibanChanges().get(changes);
        assertEquals("1001", data.get("num_client").getAsString());
        assertEquals("camille.martin@example.org", data.get("email").getAsString());
        DialogFragment success = (DialogFragment) account.getSupportFragmentManager().findFragmentByTag("SuccessDialogFragment");
        // The fragment exists before its dialog is created and shown, so a second wait covers the
        // dialog.
        AppRunner.waitUntil("the dialog's view", () -> success.getDialog() != null && success.getDialog().isShowing());
    }
}
