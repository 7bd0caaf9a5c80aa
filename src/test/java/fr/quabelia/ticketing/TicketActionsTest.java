/*
 * Each test signs in through MatchListTest.openList and keeps the list activity in a shared field.
 * It clicks a ticket's action button, which it finds by the button's TicketWithSession tag, takes
 * the intent AppRunner recorded and launches that screen. On that screen it confirms a dialog
 * found by its fragment tag, then hands the screen's result back to the list and waits for the
 * list to reload. After every test, tearDown resets AppRunner.
 */
package fr.quabelia.ticketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.autocomplete.MatchListAdapter;
import app.model.TicketWithSession;
import fr.nordetec.dtticketing.activities.DonateTicketActivity;
import fr.nordetec.dtticketing.activities.ETicketActivity;
import fr.nordetec.dtticketing.activities.LendTicketActivity;

/**
 * What a ticket holder does with a ticket from the match list: 7003 (Brest, e-ticket not open
 * yet, donatable) and 7002 (Nantes, e-ticket to generate, lendable). The backend keeps what each
 * test changes, so the methods run in name order: the date before the donation, the generation
 * before the loan.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TicketActionsTest {

    /**
     * Set by openList at the start of each test; button, back and the row lookups read it, so
     * openList must be called first.
     */
    private Activity list;

    @After
    public void tearDown() {
        AppRunner.reset();
    }

    private void openList() throws Exception {
        // openList returns the match-list activity signed in with these seed credentials.
        list = MatchListTest.openList("camille.martin@example.org", "Camille2025!");
    }

    /** Selects the match's row (its actions show on the selected row) and returns the ticket's button. */
    private View button(String team, int id, long ticketId) {
        // If the team's row holds no view tagged with a MatchTag, find returns null and the click
        // throws a NullPointerException.
        View tagged = find(MatchListTest.row(list, team), v -> v.getTag() instanceof MatchListAdapter.MatchTag);
        tagged.performClick();
        // Searches every row after the click, not only the clicked one; the first view with the
        // requested id whose tag carries this ticket id is returned.
        for (View row : MatchListTest.rows(list)) {
            View button = find(row, v -> v.getId() == id && v.getTag() instanceof TicketWithSession
                    && ((TicketWithSession) v.getTag()).getTicketInfo().getTicketId() == ticketId);
            if (button != null) return button;
        }
        throw new AssertionError("no button for ticket " + ticketId);
    }

    /**
     * Depth-first search that tests a view before its children, so a matching ViewGroup is
     * returned ahead of any matching child; gives null when nothing matches.
     */
    private static View find(View view, java.util.function.Predicate<View> what) {
        if (what.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Confirms the dialog of this tag shown by the activity. */
    private static void confirm(Activity activity, String tag) {
        // Waits for the fragment to be attached before reading it; without the wait, the lookup
        // could return null and the cast and click would fail.
        AppRunner.waitUntil(tag, () -> ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        dialog.requireDialog().findViewById(R.id.confirm_button).performClick();
    }

    /** Opens the screen that the button starts. */
    private static Activity open(View button, Class<?> screen) {
        button.performClick();
        // When a click starts nothing, nextStarted returns null (the date test relies on this),
        // and the next line then throws instead of failing the assertion.
        Intent started = AppRunner.nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return AppRunner.launch(started);
    }

    /** Closes the screen with its result, handed to the list, which reloads. */
    private void back(Activity screen, int requestCode) {
        // The screen must finish with RESULT_OK before its result is passed on; a screen that
        // stays open makes this wait fail.
        AppRunner.waitUntil("the screen closed", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        // Builds a request intent for the screen's class so that Robolectric delivers the OK
        // result to the list's onActivityResult.
        Intent request = new Intent(list, screen.getClass());
        Shadows.shadowOf(list).receiveResult(request, Activity.RESULT_OK, null);
        // The list counts as reloaded once frameContainer is GONE.
        AppRunner.waitUntil("the reloaded list", () -> list.findViewById(R.id.frameContainer).getVisibility() == View.GONE);
    }

    @Test
    public void dateOfAnETicketNotYetOpenShowsInADialog() throws Exception {
        openList();
        View eTicket = button("Brest", R.id.eTicketButton, 7003);
        long opening = ((TicketWithSession) eTicket.getTag()).getTicketInfo().getStartDematDate();
        // An opening date in the future is what makes the e-ticket button show the date instead of
        // opening ETicketActivity.
        assertTrue(opening > System.currentTimeMillis());
        eTicket.performClick();
        assertNull(AppRunner.nextStarted());
        String tag = "ETicketDateDialogFragment";
        AppRunner.waitUntil(tag, () -> ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag(tag);
        // The message is read as the first child of contentLayout and compared with the formatted
        // opening date.
        TextView message = (TextView) ((ViewGroup) dialog.requireDialog().findViewById(R.id.contentLayout)).getChildAt(0);
        assertEquals(list.getString(R.string.eticket_dialog_message, DateUtils.formatDateTime(list, opening, 17)),
                message.getText().toString());
    }

    @Test
    public void donateGivesTheTicketAwayAndTheListShowsItDonated() throws Exception {
        openList();
        Activity donate = open(button("Brest", R.id.donateButton, 7003), DonateTicketActivity.class);
        donate.findViewById(R.id.donateButton).performClick();
        confirm(donate, "DonateTicketDialogFragment");
        back(donate, 45);
        // After the reload, the Brest row's statusText shows the donated label.
        TextView status = (TextView) find(MatchListTest.row(list, "Brest"), v -> v.getId() == R.id.statusText);
        assertEquals(list.getString(R.string.donated), status.getText().toString());
    }

    @Test
    public void generateGivesTheTicketItsBarcode() throws Exception {
        openList();
        Activity ticket = open(button("Nantes", R.id.eTicketButton, 7002), ETicketActivity.class);
        View generate = ticket.findViewById(R.id.footerText);
        ImageView qr = ticket.findViewById(R.id.primary_image);
        // Before generation, the footer is visible and the barcode ImageView has no drawable.
        assertEquals(View.VISIBLE, generate.getVisibility());
        assertNull(qr.getDrawable());
        generate.performClick();
        confirm(ticket, "GenerateETicketDialogFragment");
        // The drawable appears only once the confirmed generation has completed; then the footer
        // is hidden and RESULT_OK is already set while the screen stays open.
        AppRunner.waitUntil("the barcode", () -> qr.getDrawable() != null);
        assertEquals(View.GONE, generate.getVisibility());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(ticket).getResultCode());
    }

    @Test
    public void lendNeedsNamesAndAValidEmailThenTheListShowsTheTicketLent() throws Exception {
        openList();
        Activity lend = open(button("Nantes", R.id.lendButton, 7002), LendTicketActivity.class);
        // The counter text is built from the seed data's lend numbers "5" and "1".
        assertEquals(lend.getString(R.string.LENT_COUNT_FORMAT, "5", "1"), ETicketTest.text(lend, R.id.errorText));

        // Submitting with all fields empty sets an error on all three layouts.
        lend.findViewById(R.id.submitButton).performClick();
        assertNotNull(error(lend, R.id.passwordLayout));
        assertNotNull(error(lend, R.id.codeLayout));
        assertNotNull(error(lend, R.id.emailLayout));
        ((TextView) lend.findViewById(R.id.passwordInput)).setText("Léa");
        ((TextView) lend.findViewById(R.id.codeInput)).setText("Durand");
        ((TextView) lend.findViewById(R.id.emailInput)).setText("lea.durand@");
        // The first name goes into passwordInput and the last name into codeInput; "lea.durand@"
        // has no domain, so only the email layout keeps an error.
        lend.findViewById(R.id.submitButton).performClick();
        assertNull(error(lend, R.id.passwordLayout));
        assertNull(error(lend, R.id.codeLayout));
        assertEquals(lend.getString(R.string.ERROR_EMAIL_INVALID), error(lend, R.id.emailLayout));

        ((TextView) lend.findViewById(R.id.emailInput)).setText("lea.durand@example.org");
        // With a full address, submitting opens the confirmation dialog instead of showing errors.
        lend.findViewById(R.id.submitButton).performClick();
        confirm(lend, "LendTicketDialogFragment");
        back(lend, 44);
        // The lent state is detected by a statusDetailText that ends with lent_ticket_to filled
        // with the first name "Léa".
        View lent = find(MatchListTest.row(list, "Nantes"), v -> v.getId() == R.id.statusDetailText
                && ((TextView) v).getText().toString().endsWith(list.getString(R.string.lent_ticket_to, "Léa")));
        assertNotNull(lent);
    }

    private static CharSequence error(Activity activity, int layout) {
        CharSequence error = ((TextInputLayout) activity.findViewById(layout)).getError();
        // Turns the error into a String, so assertEquals compares String to String; a styled
        // CharSequence would not equal a String even with the same text.
        return error == null ? null : error.toString();
    }
}
