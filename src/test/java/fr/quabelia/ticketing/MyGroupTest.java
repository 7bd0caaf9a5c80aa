/*
 * Runs the relation-group screen for two signed-in customers. Customer 1001 removes the invited
 * member, deletes group 301 and creates a new group, and customer 1002 accepts and then declines
 * an invitation. Each test registers SubscriptionTest.keepAll("groups") in the undo list before
 * changing anything. tearDown runs every undo action and then resets AppRunner, so edited groups
 * do not reach other tests. The group and lucas helpers look up group 301 and member 1002 in the
 * live list from SubscriptionTest.state("groups").
 */
package fr.quabelia.ticketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import fr.nordetec.dtticketing.activities.MyGroupActivity;

/** Job: the group owner sees the relation group, removes a member, deletes the group and creates one; the invited customer answers. */
@RunWith(RobolectricTestRunner.class)
public class MyGroupTest {
    /**
     * Restore actions collected by each test. tearDown runs them in the order they were added,
     * even when the test fails.
     */
    private final List<Runnable> undo = new ArrayList<>();

    @After
    public void tearDown() {
        undo.forEach(Runnable::run);
        AppRunner.reset();
    }

    @Test
    public void ownerRemovesTheInvitedMemberDeletesTheGroupAndCreatesANewOne() throws Exception {
        undo.add(SubscriptionTest.keepAll("groups"));
        Activity list = AppRunner.signIn("camille.martin@example.org", "Camille2025!");
        // The relation group answer (asked for 600 ms after the start) makes the settings offer the group.
        SubscriptionTest.passing("the top panel", () -> list.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
        Shadows.shadowOf(list).clickMenuItem(R.id.action_settings);
        Activity settings = AppRunner.launch(AppRunner.nextStarted());
        TextView myGroup = settings.findViewById(R.id.secondLabel);
        // The settings screen's second label must carry the group title, showing that the group
        // entry was offered.
        assertEquals(settings.getString(R.string.my_group_title), myGroup.getText().toString());
        myGroup.performClick();
        // Kept so the same screen can be launched again after it finishes.
        Intent groupIntent = AppRunner.nextStarted();
        FragmentActivity screen = AppRunner.launch(groupIntent);
        assertTrue(screen instanceof MyGroupActivity);

        // Group 301: its header, Camille, Lucas (invited, not answered yet), the modify row.
        RecyclerView rows = screen.findViewById(R.id.content);
        // Four rows: the header, the two members and the modify row.
        AppRunner.waitUntil("the group", () -> rows.getChildCount() == 4);
        assertEquals("2 membre(s)", text(rows.getChildAt(0), R.id.itemSecondText));
        assertEquals("Camille Martin", text(rows.getChildAt(1), R.id.containerTitle));
        assertEquals("Membre", text(rows.getChildAt(1), R.id.containerSubtitle));
        assertEquals("Lucas Bernard", text(rows.getChildAt(2), R.id.containerTitle));
        assertEquals("Invitation envoyée", text(rows.getChildAt(2), R.id.containerSubtitle));
        assertEquals(View.GONE, screen.findViewById(R.id.actionButton).getVisibility());

        // Tapping the invited member's subtitle opens the removal confirmation.
        rows.getChildAt(2).findViewById(R.id.containerSubtitle).performClick();
        SubscriptionTest.dialog(screen, "RemoveGroupMemberDialogFragment").requireView().findViewById(R.id.confirm_button).performClick();
        // Removal leaves three rows. The header count drops to 1, and the backend group keeps a
        // single member.
        AppRunner.waitUntil("the member removed", () -> rows.getChildCount() == 3);
        assertEquals("1 membre(s)", text(rows.getChildAt(0), R.id.itemSecondText));
        assertEquals(1, group(301).getAsJsonArray("Members").size());

        // Child 2 is now the modify row, and tapping it opens the delete confirmation.
        rows.getChildAt(2).performClick();
        SubscriptionTest.dialog(screen, "DeleteGroupDialogFragment").requireView().findViewById(R.id.confirm_button).performClick();
        // Deleting finishes the screen. Group 301 is then gone from the backend, so group()
        // returns null.
        AppRunner.waitUntil("the screen to close", screen::isFinishing);
        assertEquals(null, group(301));

        // Back on the screen: no group, so it offers to create one; the new group is Camille's.
        FragmentActivity again = AppRunner.launch(groupIntent);
        TextView create = again.findViewById(R.id.actionButton);
        AppRunner.waitUntil("the creation button", () -> create.getVisibility() == View.VISIBLE);
        assertEquals(again.getString(R.string.group_creation_button), create.getText().toString());
        create.performClick();
        RecyclerView newRows = again.findViewById(R.id.content);
        // Three rows, namely the header, the owner and the modify row, and the create button is
        // hidden.
        AppRunner.waitUntil("the new group", () -> newRows.getChildCount() == 3);
        assertEquals(View.GONE, create.getVisibility());
        assertEquals("Camille Martin", text(newRows.getChildAt(1), R.id.containerTitle));
        // The new group is found by its InvitingCustomerId of 1001 rather than by an id.
        assertTrue(SubscriptionTest.state("groups").stream().anyMatch(g -> ((JsonObject) g).get("InvitingCustomerId").getAsLong() == 1001));
        assertFalse(again.isFinishing());
    }

    @Test
    public void invitedCustomerAcceptsThenDeclinesTheInvitation() throws Exception {
        undo.add(SubscriptionTest.keepAll("groups"));
        Activity list = AppRunner.signIn("lucas.bernard@example.org", "Lucas2025!");
        // Built directly instead of going through settings, and launched twice, once for each
        // answer.
        Intent groupIntent = new Intent(list, MyGroupActivity.class);

        // Accept: the server records status 2, the screen shows Lucas as a member and no button.
        FragmentActivity screen = AppRunner.launch(groupIntent);
        answer(screen, R.id.confirm_button);
        RecyclerView rows = screen.findViewById(R.id.content);
        AppRunner.waitUntil("Lucas a member", () -> rows.getChildCount() == 3 && "Membre".equals(text(rows.getChildAt(2), R.id.containerSubtitle)));
        assertEquals(2, lucas().get("RelationStatusId").getAsInt());
        assertEquals(View.GONE, screen.findViewById(R.id.actionButton).getVisibility());

        // Decline, the invitation sent again: the server records status 3 and the screen offers to create a group.
        lucas().addProperty("RelationStatusId", 1);
        FragmentActivity again = AppRunner.launch(groupIntent);
        answer(again, R.id.cancel_button);
        RecyclerView declined = again.findViewById(R.id.content);
        AppRunner.waitUntil("Lucas declined", () -> declined.getChildCount() == 3 && "Invitation refusée".equals(text(declined.getChildAt(2), R.id.containerSubtitle)));
        assertEquals(3, lucas().get("RelationStatusId").getAsInt());
        TextView create = again.findViewById(R.id.actionButton);
        assertEquals(View.VISIBLE, create.getVisibility());
        assertEquals(again.getString(R.string.group_creation_button), create.getText().toString());
    }

    /**
     * Waits for the action button and checks it carries the invitation-answer label, then taps it.
     * It then taps the given button in the invitation dialog: confirm to accept, cancel to
     * decline.
     */
    private static void answer(FragmentActivity screen, int button) {
        TextView answer = screen.findViewById(R.id.actionButton);
        AppRunner.waitUntil("the answer button", () -> answer.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.group_invitation_answer), answer.getText().toString());
        answer.performClick();
        SubscriptionTest.dialog(screen, "GroupInvitationDialogFragment").requireView().findViewById(button).performClick();
    }

    /**
     * Returns member 1002 of group 301, or null if that member is absent. If group 301 itself is
     * gone, group() returns null and the loop throws NullPointerException.
     */
    private static JsonObject lucas() throws Exception {
        for (Object member : group(301).getAsJsonArray("Members")) {
            if (((JsonObject) member).get("CustomerId").getAsLong() == 1002) {
                return (JsonObject) member;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first group in the backend state whose Id matches, or null. The objects belong
     * to the live list, so editing a returned group changes the backend.
     */
    private static JsonObject group(long id) throws Exception {
        return (JsonObject) SubscriptionTest.state("groups").stream()
                .filter(g -> ((JsonObject) g).get("Id").getAsLong() == id).findFirst().orElse(null);
    }
}
