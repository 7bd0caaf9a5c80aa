/*
 * Manages a resale listing end to end. Each test opens the listing screen from a ticket's action
 * label on the match list and acts through confirmation dialogs or the resale screen. It then
 * asserts both the listing record held by BackendServer and what the match list shows afterwards.
 * The click, dialog lookup, row layout and return-to-list helpers come from ResaleTest. setUp
 * snapshots the server's listings and orders with SubscriptionTest.keepAll, and tearDown runs the
 * returned restorers, so each test may change seed data without affecting the next.
 */
package fr.quabelia.ticketing;

import static fr.quabelia.ticketing.ResaleTest.back;
import static fr.quabelia.ticketing.ResaleTest.click;
import static fr.quabelia.ticketing.ResaleTest.dialog;
import static fr.quabelia.ticketing.ResaleTest.find;
import static fr.quabelia.ticketing.ResaleTest.openList;
import static fr.quabelia.ticketing.ResaleTest.rows;
import static fr.quabelia.ticketing.ResaleTest.text;
import static fr.quabelia.ticketing.ResaleTest.ticketView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import backend.BackendServer;
import fr.nordetec.dtticketing.activities.ListingDetailsActivity;
import fr.nordetec.dtticketing.activities.ResellTicketActivity;

/**
 * Managing a listing: camille.martin's listing 8001 (Nantes), her ticket 7005 and her friend
 * Lucas's 7102 at 35 each. Each change reaches the backend stand-in and the match list.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingTest {

    /**
     * Restorers returned by keepAll; running one puts that part of the server state back as it was
     * at setUp.
     */
    private Runnable listings, orders;

    // Each test starts from the seed listing.
    @Before
    public void setUp() throws Exception {
        listings = SubscriptionTest.keepAll("listings");
        orders = SubscriptionTest.keepAll("orders");
    }

    @After
    public void tearDown() {
        listings.run();
        orders.run();
        AppRunner.reset();
    }

    @Test
    public void listingSuspendedReactivatedTrimmedRepricedThenCancelled() throws Exception {
        // The no-argument openList from ResaleTest, which signs in the listing's owner.
        Activity list = openList();
        // click returns the intent the click started, so the target screen can be checked before
        // launching it.
        Intent open = click(ticketView(list, 7005, R.id.actionLabel));
        assertEquals(ListingDetailsActivity.class.getName(), open.getComponent().getClassName());
        FragmentActivity listing = openListing(open);
        // The owner sees the total price, the tickets with their beneficiaries and the owner's buttons.
        assertEquals("Prix : 70 €", text(listing, R.id.searchBar));
        // Row 0 holds the price input; the following rows are the tickets, each titled by whose
        // ticket it is.
        List<View> tickets = rows(listing.findViewById(R.id.list));
        assertEquals("35", text(tickets.get(0), R.id.price_input));
        assertEquals("Mon billet", text(tickets.get(1), R.id.detail_title));
        assertEquals("Billet de Lucas", text(tickets.get(2), R.id.detail_title));
        assertTrue(listing.findViewById(R.id.footerLayout).isShown());

        // Suspending sets IsActive to false on listing 8001 and finishes the listing screen.
        confirm(listing, R.id.listTitle, "SuspendListingDialogFragment");
        assertFalse(BackendServer.listing(8001).get("IsActive").getAsBoolean());
        // back returns ticket 7005's action label on the match list once the listing has closed;
        // its parent row holds the status text.
        View label = back(list, open, listing, 7005, R.id.actionLabel);
        assertEquals("> Vente suspendue", text((View) label.getParent(), R.id.statusDetailText));

        open = click(label);
        listing = openListing(open);
        // The button that suspended now offers reactivation, and confirming opens
        // ActivateListingDialogFragment.
        assertEquals("Réactiver l'annonce", text(listing, R.id.listTitle));
        confirm(listing, R.id.listTitle, "ActivateListingDialogFragment");
        assertTrue(BackendServer.listing(8001).get("IsActive").getAsBoolean());
        label = back(list, open, listing, 7005, R.id.actionLabel);
        assertEquals("> En vente", text((View) label.getParent(), R.id.statusDetailText));

        // Back to the resale screen on the listing: Lucas's ticket taken off, then a new price.
        open = click(label);
        listing = openListing(open);
        // Lays the rows out before the edit button is clicked.
        rows(listing.findViewById(R.id.list));
        Intent edit = click(listing.findViewById(R.id.btnEdit));
        assertEquals(ResellTicketActivity.class.getName(), edit.getComponent().getClassName());
        FragmentActivity resell = AppRunner.launch(edit);
        // The resale screen shows its content view only once its data is loaded.
        AppRunner.waitUntil("the resale screen", () -> resell.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        // The owners' tickets come in the order their answers arrive: Lucas's is the one that can be taken off.
        rows(resell.findViewById(R.id.recyclerView));
        // find returns the first shown remove button in the recycler; only the other owner's
        // ticket shows one.
        find(resell.findViewById(R.id.recyclerView), v -> v.getId() == R.id.cancel_resell && v.isShown()).performClick();
        dialog(resell, "RemoveTicketListingDialogFragment").requireView().findViewById(R.id.confirm_button).performClick();
        AppRunner.waitUntil("one ticket left", () -> resell.findViewById(R.id.recyclerView).isShown()
                && ((RecyclerView) resell.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        // Only ticket 7005 at 35.0 remains in the listing after the other ticket is removed.
        assertEquals("[{\"TicketId\":7005,\"Amount\":35.0}]", tickets(BackendServer.listing(8001)));
        ((TextView) resell.findViewById(R.id.price_input)).setText("40");
        // The total follows the typed price: one ticket at 40 gives 40 €.
        assertEquals("Total : 40 €", text(resell, R.id.detailsValue));
        resell.findViewById(R.id.detailsLayout).performClick();
        dialog(resell, "ActivateListingDialogFragment").requireView().findViewById(R.id.confirm_button).performClick();
        // The resale screen finishing signals that the new price was saved.
        AppRunner.waitUntil("the new price", resell::isFinishing);
        assertEquals("[{\"TicketId\":7005,\"Amount\":40.0}]", tickets(BackendServer.listing(8001)));
        // Activity results are not delivered automatically here, so the resale result is passed to
        // the listing by hand; receiving it makes the listing finish.
        Shadows.shadowOf(listing).receiveResult(edit, Shadows.shadowOf(resell).getResultCode(), null);
        assertTrue(listing.isFinishing());
        label = back(list, open, listing, 7005, R.id.actionLabel);

        open = click(label);
        listing = openListing(open);
        assertEquals("Prix : 40 €", text(listing, R.id.searchBar));
        // Cancelling goes through listSubtitle, and the server then records _Status 2 for the
        // listing.
        confirm(listing, R.id.listSubtitle, "CancelListingDialogFragment");
        assertEquals(2, BackendServer.listing(8001).get("_Status").getAsLong());
        // Off sale: the ticket can be put on resale again.
        assertTrue(back(list, open, listing, 7005, R.id.resellButton).isEnabled());
    }

    @Test
    public void friendTakesTheirOwnTicketOffTheListing() throws Exception {
        // Signs in as the owner of ticket 7102, which sits on the other account's listing.
        Activity list = AppRunner.signIn("lucas.bernard@example.org", "Lucas2025!");
        AppRunner.waitUntil("the match list", () -> list.findViewById(R.id.frameContainer).getVisibility() == View.GONE);
        View sell = ticketView(list, 7102, R.id.actionLabel);
        assertTrue(sell.isShown() && sell.isEnabled());
        Intent open = click(sell);
        FragmentActivity listing = openListing(open);
        // Camille's listing: Lucas takes his own ticket off it, and the match list is told so.
        rows(listing.findViewById(R.id.list));
        find(listing.findViewById(R.id.list), v -> v.getId() == R.id.cancel_resell && v.isShown()).performClick();
        dialog(listing, "RemoveTicketListingDialogFragment").requireView().findViewById(R.id.confirm_button).performClick();
        AppRunner.waitUntil("the listing to close", listing::isFinishing);
        assertEquals("[{\"TicketId\":7005,\"Amount\":35.0}]", tickets(BackendServer.listing(8001)));
        // The listing sets result code 5554 when it closes after the removal.
        assertEquals(5554, Shadows.shadowOf(listing).getResultCode());
    }

    @Test
    public void listingWhoseFirstGroupIsEmptyShowsTheOtherTickets() throws Exception {
        // Camille's own ticket is off her listing: her group is left empty and Lucas's ticket stays.
        JsonObject seed = (JsonObject) SubscriptionTest.state("listings").get(0);
        // Empties the Tickets array of the seed listing's first group; the tearDown restorer
        // undoes it.
        seed.getAsJsonArray("BankingInformationsTickets").get(0).getAsJsonObject().add("Tickets", new JsonArray());
        Activity list = AppRunner.signIn("lucas.bernard@example.org", "Lucas2025!");
        AppRunner.waitUntil("the match list", () -> list.findViewById(R.id.frameContainer).getVisibility() == View.GONE);
        FragmentActivity listing = openListing(click(ticketView(list, 7102, R.id.actionLabel)));
        // Only the remaining ticket counts toward the price: one at 35 gives 35 €.
        assertEquals("Prix : 35 €", text(listing, R.id.searchBar));
        // Row 1 is the first ticket row; the signed-in account sees its own ticket titled as its
        // own.
        assertEquals("Mon billet", text(rows(listing.findViewById(R.id.list)).get(1), R.id.detail_title));
    }

    /**
     * The listing is ready once its RecyclerView has an adapter, meaning the listing data was
     * bound.
     */
    private static FragmentActivity openListing(Intent open) {
        FragmentActivity listing = AppRunner.launch(open);
        AppRunner.waitUntil("the listing", () -> ((RecyclerView) listing.findViewById(R.id.list)).getAdapter() != null);
        return listing;
    }

    /** Clicks the button, confirms its dialog and waits for the listing screen to close. */
    private static void confirm(FragmentActivity listing, int button, String dialog) {
        listing.findViewById(button).performClick();
        dialog(listing, dialog).requireView().findViewById(R.id.confirm_button).performClick();
        AppRunner.waitUntil("the listing to close", listing::isFinishing);
    }

    /**
     * Joins the JSON of every non-empty Tickets array across groups. For example, groups [] and
     * [{"TicketId":7005,"Amount":35.0}] give only the second array's text, so empty groups leave
     * no trace in the assertions.
     */
    private static String tickets(JsonObject listing) {
        StringBuilder all = new StringBuilder();
        listing.getAsJsonArray("BankingInformationsTickets").forEach(g -> {
            String group = g.getAsJsonObject().get("Tickets").toString();
            if (!group.equals("[]")) all.append(group);
        });
        return all.toString();
    }
}
