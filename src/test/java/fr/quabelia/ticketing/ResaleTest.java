/*
 * Takes ticket 7004 through the whole resale flow and checks the listing that results on the
 * backend. It also holds helpers that other tests call. The test signs in, expands the match
 * holding the ticket, and starts the resale screen. It checks price validation, adds a friend's
 * ticket after a PIN check, and passes through the upsell sheet and the activation dialog. It then
 * hands the result back to the match list and reads the listing by id through
 * BackendServer.listing. The helpers wait through AppRunner, drain the main looper, lay lists out
 * tall so every row is bound, and search view trees by predicate.
 */
package fr.quabelia.ticketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.autocomplete.MatchListAdapter;
import app.model.TicketWithSession;
import backend.BackendServer;
import fr.nordetec.dtticketing.activities.CGVActivity;
import fr.nordetec.dtticketing.activities.ResellTicketActivity;
import fr.nordetec.dtticketing.core.model.TicketInfoModel;
import fr.nordetec.dtticketing.utils.FriendsAutoCompleteTextView;

/** Putting tickets on resale: camille.martin's ticket 7004 (Rennes, resellable 20-80), with her friend Lucas's 7101. */
@RunWith(RobolectricTestRunner.class)
public class ResaleTest {

    @After
    public void tearDown() {
        AppRunner.reset();
    }

    @Test
    public void ticketPricedWithAFriendsTicketAndTopListingGoesOnSale() throws Exception {
        Activity list = openList();
        // The resell button is found through its tag for ticket 7004, and click fails the test if
        // the tap starts nothing.
        Intent resell = click(ticketView(list, 7004, R.id.resellButton));
        assertEquals(ResellTicketActivity.class.getName(), resell.getComponent().getClassName());
        FragmentActivity sale = AppRunner.launch(resell);
        AppRunner.waitUntil("the resale screen", () -> sale.findViewById(R.id.content).getVisibility() == View.VISIBLE);

        // The price starts at the minimum; the statistics of category 3 for one ticket.
        TextView price = sale.findViewById(R.id.price_input);
        // The price starts at 20, the lower end of the resale range.
        assertEquals("20", price.getText().toString());
        assertEquals("Prix facial : 20 € – Prix de vente : 80 €", text(sale, R.id.total));
        assertEquals("Prix constatés entre 25 € et 75 €", text(sale, R.id.currency));
        assertTrue(text(sale, R.id.note).startsWith("42 billets en vente"));

        // A price of 0 counts as no price, so tapping the details row brings up an error dialog
        // instead of the options.
        price.setText("0");
        sale.findViewById(R.id.detailsLayout).performClick();
        dismiss(dialog(sale, "ErrorDialogFragment"), "Veuillez indiquer un prix pour chaque billet.");

        // The total and the commission (vendor fee 10 %).
        price.setText("30");
        // At 30 € with a 10 % fee, 30 × 10 % gives a 3 € commission.
        assertEquals("Vous recevrez : 30 €", text(sale, R.id.detailsValue));
        assertEquals("Commission : 3 €", text(sale, R.id.detailsLabel));

        // A friend's ticket: the friends list, the PIN check (a wrong PIN is refused), the friend's tickets.
        rows(sale.findViewById(R.id.recyclerView)).get(2).performClick();
        DialogFragment friend = dialog(sale, "ResellOtherTicketDialogFragment");
        FriendsAutoCompleteTextView friends = friend.requireView().findViewById(R.id.friends_input);
        // Waits until the adapter holds the single friend suggestion.
        AppRunner.waitUntil("the friends", () -> friends.getAdapter().getCount() == 1);
        friends.showDropDown();
        // The dropdown is a popup window. Its ListView is found in the popup's content and laid
        // out by hand, so that child 0 exists to be clicked.
        ListView choices = find(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), v -> v instanceof ListView);
        choices.measure(0, 0);
        choices.layout(0, 0, 800, 800);
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        assertEquals("Lucas Bernard - 1002", friends.getText().toString());
        TextView pin = friend.requireView().findViewById(R.id.text_input);
        // A wrong PIN brings up an error, and the same dialog is then used again with the right
        // PIN.
        pin.setText("0000");
        friend.requireView().findViewById(R.id.confirm_button).performClick();
        dismiss(dialog(sale, "ErrorDialogFragment"), "Code PIN incorrect");
        pin.setText("5678");
        friend.requireView().findViewById(R.id.confirm_button).performClick();
        DialogFragment step2 = dialog(sale, "ResellOtherTicketStep2DialogFragment");
        View confirm = step2.requireView().findViewById(R.id.confirm_button);
        // The confirm button becomes enabled once the friend's tickets have loaded.
        AppRunner.waitUntil("the friend's tickets", confirm::isEnabled);
        assertEquals("Place 24", text(step2.requireView(), R.id.seatText));
        confirm.performClick();
        // Draining the main looper lets the added ticket update the totals: two tickets at 30 €
        // each give 60 € received and 6 € commission.
        idle();
        assertEquals("Vous recevrez : 60 €", text(sale, R.id.detailsValue));
        assertEquals("Commission : 6 €", text(sale, R.id.detailsLabel));

        // Above the maximum, the listing is refused with the allowed range.
        price.setText("90");
        sale.findViewById(R.id.detailsLayout).performClick();
        dialog(sale, "TAG_BOTTOM_SHEET_UPSELL").requireView().findViewById(R.id.third_section).performClick();
        dialog(sale, "ActivateListingDialogFragment").requireView().findViewById(R.id.confirm_button).performClick();
        DialogFragment refused = dialog(sale, "ErrorDialogFragment");
        assertTrue(text(refused.requireView(), R.id.message).startsWith("Le prix doit être compris entre 20"));
        refused.requireView().findViewById(R.id.confirm_button).performClick();
        idle();
        // The price goes back to 30 for the listing that is really made.
        price.setText("30");

        // The promotion options, their terms, then the confirmation with the net price per ticket.
        sale.findViewById(R.id.detailsLayout).performClick();
        DialogFragment sheet = dialog(sale, "TAG_BOTTOM_SHEET_UPSELL");
        sheet.requireView().findViewById(R.id.first_section).performClick();
        // Tapping the terms text must start the CGV screen. Its intent is only checked, not
        // launched.
        sheet.requireView().findViewById(R.id.second_text).performClick();
        assertEquals(CGVActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
        sheet.requireView().findViewById(R.id.third_section).performClick();
        DialogFragment activate = dialog(sale, "ActivateListingDialogFragment");
        // The per-ticket price is shown with a French decimal comma.
        assertEquals("Prix par billet : 25,75 €", text(activate.requireView(), R.id.tv_price));
        activate.requireView().findViewById(R.id.confirm_button).performClick();
        AppRunner.waitUntil("the end of the sale", sale::isFinishing);

        // Back on the match list, the ticket is on sale in the new listing (both tickets, the top listing option).
        View onSale = back(list, resell, sale, 7004, R.id.actionLabel);
        // The status text sits in the parent of the actionLabel view.
        assertEquals("> En vente", text((View) onSale.getParent(), R.id.statusDetailText));
        TicketInfoModel ticket = ((TicketWithSession) onSale.getTag()).getTicketInfo();
        // The listing id comes from the ticket model on the reloaded list, so the checks below
        // read the backend's record of the listing just made.
        JsonObject listing = BackendServer.listing(ticket.getZndMarketInfo().getListingId());
        assertEquals(1001, listing.get("OwnerCustomerId").getAsLong());
        assertEquals("[9901]", listing.get("_OptionPriceIds").toString());
        // There is one banking entry for each ticket, 7004 and then the friend's 7101, each at 30.
        assertEquals("[{\"TicketId\":7004,\"Amount\":30.0}]", listing.getAsJsonArray("BankingInformationsTickets").get(0).getAsJsonObject().get("Tickets").toString());
        assertEquals("[{\"TicketId\":7101,\"Amount\":30.0}]", listing.getAsJsonArray("BankingInformationsTickets").get(1).getAsJsonObject().get("Tickets").toString());
    }

    // ---- Helpers (also used by ListingTest)

    static Activity openList() throws Exception {
        // Signs in and treats frameContainer being gone as the list having loaded.
        Activity list = AppRunner.signIn("camille.martin@example.org", "Camille2025!");
        AppRunner.waitUntil("the match list", () -> list.findViewById(R.id.frameContainer).getVisibility() == View.GONE);
        return list;
    }

    static void idle() {
        // Runs every task queued on the main looper, so UI updates posted by the app land before
        // the next assertion.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        // Searching from the decor view finds any view in the activity's window, not only views
        // under its content.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The view's text, with its no-break spaces (money formats) as plain spaces. */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString().replace('\u00a0', ' ').replace('\u202f', ' ');
    }

    /** Clicks the view and returns the screen that it started. */
    static Intent click(View view) {
        view.performClick();
        // Takes the most recently started intent, and the test fails at once if the tap started
        // nothing.
        Intent started = AppRunner.nextStarted();
        assertTrue("nothing started", started != null);
        return started;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Predicate<View> which) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) if (which.test(v)) return (T) v;
        return null;
    }

    /**
     * Adds the view and then, recursively, each child in order, giving a pre-order list.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Lays every row of the list out (a tall list) and returns them, top first. */
    static List<View> rows(RecyclerView recycler) {
        // A 20000-pixel exact height binds a holder for every adapter position. A position with no
        // bound holder would make itemView throw NullPointerException.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) rows.add(recycler.findViewHolderForAdapterPosition(i).itemView);
        return rows;
    }

    /** Selects the match row holding the ticket, then returns its view with this id tagged with the ticket (or null). */
    static View ticketView(Activity list, long ticketId, int id) {
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // The first layout binds the rows so the match header whose MatchTag contains the ticket
        // can be found.
        rows(recycler);
        View header = find(recycler, v -> v.getTag() instanceof MatchListAdapter.MatchTag
                && ((MatchListAdapter.MatchTag) v.getTag()).getMatch().getTicketInfos().stream().anyMatch(t -> t.getTicketId() == ticketId));
        // Tapping the header expands the match. After idling, a second layout binds the ticket
        // rows that have just appeared.
        if (header != null) header.performClick();
        idle();
        rows(recycler);
        // Requires both the id and a TicketWithSession tag for this ticket, so only the requested
        // view of that ticket is returned.
        return find(recycler, v -> v.getId() == id && v.getTag() instanceof TicketWithSession
                && ((TicketWithSession) v.getTag()).getTicketInfo().getTicketId() == ticketId);
    }

    /** Hands the finished screen's result to the screen that started it; waits for the ticket's view on the reloaded list. */
    static View back(Activity list, Intent started, Activity finished, long ticketId, int id) {
        // Passes the finished activity's recorded result code and data to the list.
        Shadows.shadowOf(list).receiveResult(started, Shadows.shadowOf(finished).getResultCode(), Shadows.shadowOf(finished).getResultIntent());
        View[] view = new View[1];
        // Polls ticketView until the view exists and is shown, because the list reloads after the
        // result.
        AppRunner.waitUntil("the ticket on the list", () -> (view[0] = ticketView(list, ticketId, id)) != null && view[0].isShown());
        return view[0];
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        DialogFragment[] shown = new DialogFragment[1];
        // Waits until a fragment with the tag exists, has a view and is added, so requireView on
        // the result does not throw.
        AppRunner.waitUntil(tag, () -> (shown[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && shown[0].getView() != null && shown[0].isAdded());
        return shown[0];
    }

    /** Checks an error dialog's message and closes it with its button. */
    static void dismiss(DialogFragment error, String message) {
        // The message is compared after text() turns no-break spaces into plain spaces.
        assertEquals(message, text(error.requireView(), R.id.message));
        error.requireView().findViewById(R.id.confirm_button).performClick();
        // Idles so the dismissal takes effect before the next step.
        idle();
    }
}
