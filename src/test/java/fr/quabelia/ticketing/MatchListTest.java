/*
 * Checks the match list reached after sign-in. This covers which matches show and in what order,
 * the tickets and headers on each row, and the calendar intent. It also covers pull-to-refresh,
 * the empty and failed states, catering, the blocked-account overlays and the renewal prompt.
 * Static helpers lay every row out on a tall fixed canvas so all view holders exist, and they find
 * rows by visiting team name; other tests reuse openList and rows. Tests that change
 * BackendServer's state through reflection or SubscriptionTest snapshots put it back in finally
 * blocks so later tests see the seed data.
 */
package fr.quabelia.ticketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.network.AppSession;
import backend.BackendServer;
import fr.nordetec.dtticketing.activities.FoodServiceActivity;
import fr.nordetec.dtticketing.activities.ManageSubscriptionActivity;
import fr.nordetec.dtticketing.activities.RegularizeSubscriptionActivity;

/** The match list: the coming home matches with the customer's tickets, and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class MatchListTest {

    @After
    public void tearDown() {
        AppRunner.reset();
    }

    /** Signs in and waits until the list has left its loading state. */
    static Activity openList(String email, String password) throws Exception {
        Activity list = AppRunner.signIn(email, password);
        // Fails at once if sign-in landed anywhere other than the match list.
        assertEquals("MatchListActivity", list.getClass().getSimpleName());
        AppRunner.waitUntil("the match list", () -> list.findViewById(R.id.frameContainer).getVisibility() == View.GONE);
        return list;
    }

    /** Lays every row out (a tall list) and returns the rows, top first. */
    static List<View> rows(Activity list) {
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // An exact 1080 by 20000 spec makes the list tall enough for every position to get a view
        // holder; with a shorter height, findViewHolderForAdapterPosition would return null for
        // off-screen rows and the loop would throw NullPointerException.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            rows.add(recycler.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /** The visiting team of each match row (the calendar row has none). */
    static List<String> teams(Activity list) {
        List<String> teams = new ArrayList<>();
        for (View row : rows(list)) {
            TextView team = row.findViewById(R.id.teamBNameText);
            // Rows without teamBNameText, such as the calendar row, are skipped.
            if (team != null) teams.add(team.getText().toString());
        }
        return teams;
    }

    /** The match row of this visiting team. */
    static View row(Activity list, String team) {
        for (View row : rows(list)) {
            TextView name = row.findViewById(R.id.teamBNameText);
            if (name != null && name.getText().toString().equals(team)) return row;
        }
        // A missing team fails the test with the team's name in the message.
        throw new AssertionError("no row for " + team);
    }

    static void pullToRefresh(Activity list) throws Exception {
        SwipeRefreshLayout swipe = list.findViewById(R.id.list);
        // Because no swipe gesture is simulated, the refresh listener is read by reflection from
        // SwipeRefreshLayout's private mListener field. setRefreshing(true) first reproduces the
        // state a real pull leaves, and the wait ends when the list turns the spinner off.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        AppRunner.waitUntil("the refreshed list", () -> !swipe.isRefreshing());
    }

    /**
     * Advances the paused main looper by the given milliseconds, running whatever is posted within
     * that time.
     */
    static void idleFor(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void comingHomeMatchesWithTicketsNextMatchFirstCalendarRefreshAndEmptyState() throws Exception {
        Activity list = openList("camille.martin@example.org", "Camille2025!");
        // Home matches not yet over, soonest first: Lille began 30 min ago, so it is the next
        // match (in progress, no countdown); the ended, the away ones are left out.
        assertEquals(List.of("Lille", "Nantes", "Brest", "Rennes"), teams(list));
        View next = rows(list).get(0);
        assertEquals(View.VISIBLE, next.findViewById(R.id.tvInProgress).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.countdown).getVisibility());
        assertEquals(View.VISIBLE, next.findViewById(R.id.actionsLayout).getVisibility());
        // The tickets are attached: Nantes holds the season ticket 7002 and the ticket 7005.
        assertEquals(2, ((ViewPager) row(list, "Nantes")).getAdapter().getCount());
        assertEquals("Mon abonnement", ((TextView) row(list, "Brest").findViewById(R.id.ticketInfoText)).getText().toString());

        // The calendar button carries the id backButton.
        View calendar = row(list, "Brest").findViewById(R.id.backButton);
        assertEquals(View.VISIBLE, calendar.getVisibility());
        calendar.performClick();
        Intent event = AppRunner.nextStarted();
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        assertEquals("Paris - Brest", event.getStringExtra("title"));
        long start = event.getLongExtra("beginTime", 0);
        // The start must lie more than 16 days (16 × 86,400,000 ms) after now.
        assertTrue(start > System.currentTimeMillis() + 16 * 86400000L);
        // The end is exactly 6,000,000 ms, that is 100 minutes, after the start.
        assertEquals(start + 6000000L, event.getLongExtra("endTime", 0));

        pullToRefresh(list);
        assertEquals(List.of("Lille", "Nantes", "Brest", "Rennes"), teams(list));

        // No match left to play: the empty state replaces the list.
        List<?> competitions = competitions();
        // A copy is taken before clearing so the finally block can put the competitions back even
        // if the refresh fails.
        List<Object> saved = new ArrayList<>(competitions);
        competitions.clear();
        try {
            pullToRefresh(list);
        } finally {
            // competitions is typed List<?>, which accepts no addAll, hence the raw cast.
            competitions.addAll((List) saved);
        }
        assertEquals(View.VISIBLE, list.findViewById(R.id.mainTitleLayout).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.list).getVisibility());

        // The sessions fail to load (a broken entry on the server): the list keeps its calendar-sync row alone.
        ((List<Object>) competitions).add("broken");
        // The non-JSON entry stays only for this refresh and is removed in finally whatever
        // happens.
        try {
            pullToRefresh(list);
        } finally {
            competitions.remove("broken");
        }
        // Only one row is left: the calendar-sync row, whose button stays visible.
        assertEquals(1, rows(list).size());
        assertEquals(View.VISIBLE, rows(list).get(0).findViewById(R.id.button).getVisibility());
    }

    /** The stand-in's competitions (its state, emptied for a moment to see the empty list). */
    @SuppressWarnings("unchecked")
    private static List<Object> competitions() throws Exception {
        // Reads BackendServer's private backend field, then that object's private competitions
        // list; the same list object is returned, so edits show up in the server's next responses.
        Field backend = BackendServer.class.getDeclaredField("backend");
        backend.setAccessible(true);
        Object state = backend.get(BackendServer.current());
        Field competitions = state.getClass().getDeclaredField("competitions");
        competitions.setAccessible(true);
        return (List<Object>) competitions.get(state);
    }

    @Test
    public void nextMatchHeaderOffersOneChoicePerTicketAfterARefreshWithFewerTickets() throws Exception {
        // Snapshots orders so the added tickets are removed in finally.
        Runnable orders = SubscriptionTest.keepAll("orders");
        try {
            // Two more tickets beside Camille's season ticket 7001 for Lille, the next match.
            JsonArray tickets = ((JsonObject) SubscriptionTest.state("orders").get(0)).getAsJsonArray("Products").get(0).getAsJsonObject().getAsJsonArray("Tickets");
            // Copies of the second ticket with ids 7010 and 7011 give three tickets for the next
            // match.
            for (long id : new long[] {7010, 7011}) {
                JsonObject copy = tickets.get(1).getAsJsonObject().deepCopy();
                copy.addProperty("TicketId", id);
                tickets.add(copy);
            }
            Activity list = openList("camille.martin@example.org", "Camille2025!");
            // One radio button per ticket: three.
            assertEquals(3, ((RadioGroup) rows(list).get(0).findViewById(R.id.radioGroup)).getChildCount());
            // Dropping the last copy leaves two tickets; after the refresh the header rebuilds
            // with two choices and the first is checked.
            tickets.remove(tickets.size() - 1);
            pullToRefresh(list);
            RadioGroup choices = rows(list).get(0).findViewById(R.id.radioGroup);
            assertEquals(2, choices.getChildCount());
            assertEquals(choices.getChildAt(0).getId(), choices.getCheckedRadioButtonId());
        } finally {
            orders.run();
        }
    }

    @Test
    public void matchWithNoStartTimeIsLeftOutAndTheOthersShow() throws Exception {
        // Finds session 2007 in the first competition; its StartTime is blanked, then restored in
        // finally.
        JsonObject rennes = (JsonObject) ((JsonObject) competitions().get(0)).getAsJsonArray("Sessions").asList().stream()
                .filter(s -> s.getAsJsonObject().get("Id").getAsLong() == 2007).findFirst().get();
        String start = rennes.get("StartTime").getAsString();
        rennes.addProperty("StartTime", "");
        try {
            Activity list = openList("camille.martin@example.org", "Camille2025!");
            // Rennes is missing while the other matches keep their order.
            assertEquals(List.of("Lille", "Nantes", "Brest"), teams(list));
        } finally {
            rennes.addProperty("StartTime", start);
        }
    }

    @Test
    public void foodServiceOfTheStartedMatchOpensTheCateringPageWithASecureToken() throws Exception {
        Activity list = openList("camille.martin@example.org", "Camille2025!");
        // The started match's header holds exactly one entry, the catering button.
        ViewGroup special = rows(list).get(0).findViewById(R.id.headerContainer);
        assertEquals(1, special.getChildCount());
        special.getChildAt(0).performClick();
        Intent food = AppRunner.nextStarted();
        assertEquals(FoodServiceActivity.class.getName(), food.getComponent().getClassName());
        Activity page = AppRunner.launch(food);
        WebView web = page.findViewById(R.id.content);
        // The WebView gets its URL asynchronously, hence the wait.
        AppRunner.waitUntil("the catering page", () -> Shadows.shadowOf(web).getLastLoadedUrl() != null);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        String base = BackendServer.current().url() + "/catering?lang=fr&token=";
        // Only the prefix is compared, followed by a token that is not empty; the token itself is
        // not checked, and the URL serves as the failure message.
        assertTrue(url, url.startsWith(base) && url.length() > base.length());
    }

    @Test
    public void blockedCustomersSeeTheOverlayLeadingToPaymentOrTheWebsite() throws Exception {
        Activity list = openList("lucas.bernard@example.org", "Lucas2025!");
        // The footer overlay shows for a blocked account.
        assertEquals(View.VISIBLE, list.findViewById(R.id.footerLayout).getVisibility());
        assertEquals(list.getString(R.string.blocked_payment_title), ((TextView) list.findViewById(R.id.footerText)).getText().toString());
        list.findViewById(R.id.footerButton).performClick();
        assertEquals(RegularizeSubscriptionActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
        // Ends the first session before signing in as the second blocked account.
        AppSession.INSTANCE.clearSession(list);
        list = openList("hugo.moreau@example.org", "Hugo2025!");
        assertEquals(list.getString(R.string.blocked_unknown_title), ((TextView) list.findViewById(R.id.footerText)).getText().toString());
        list.findViewById(R.id.footerButton).performClick();
        Intent site = AppRunner.nextStarted();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertTrue(site.getDataString().contains(list.getString(R.string.blocked_unknown_website)));
    }

    @Test
    public void renewalPromptShowsAtTheTopAsTheConfigSays() throws Exception {
        Activity list = openList("camille.martin@example.org", "Camille2025!");
        // The looper is advanced before and after the wait so posted delayed work can run; the
        // text is compared only once it has settled on the renewal label.
        idleFor(700);
        TextView button = list.findViewById(R.id.footerDateText);
        AppRunner.waitUntil("the relation group", () -> button.getText().length() > 0);
        idleFor(1000);
        assertEquals(list.getString(R.string.ticket_renewal_button), button.getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.contentLayout).getVisibility());
        // Tapping the prompt starts ManageSubscriptionActivity.
        list.findViewById(R.id.contentLayout).performClick();
        assertEquals(ManageSubscriptionActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
    }
}
