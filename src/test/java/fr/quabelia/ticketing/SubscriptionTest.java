/*
 * Follows the match list's renewal prompt to the subscription screen and into the cancellation
 * survey, then checks the survey answer and the termination that the backend records. A second
 * test checks that a chosen answer stays the only one checked while the survey list recycles its
 * rows. Tests change the backend's lists in place through state(); keepAll first keeps deep
 * copies, and its Runnable, run from tearDown before AppRunner.reset, puts them back. passing and
 * dialog are polling helpers built on AppRunner.waitUntil.
 */
package fr.quabelia.ticketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import fr.nordetec.dtticketing.activities.CancelSubscriptionActivity;
import fr.nordetec.dtticketing.activities.ManageSubscriptionActivity;
import fr.nordetec.dtticketing.activities.MyAccountActivity;

/** Job: renew or cancel the season subscription, from the match list's renewal prompt. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    /**
     * Restorers that the tests register; tearDown runs them in the order they were added.
     */
    private final List<Runnable> undo = new ArrayList<>();

    @After
    public void tearDown() {
        undo.forEach(Runnable::run);
        AppRunner.reset();
    }

    @Test
    public void cancellationSendsTheSurveyAnswerThenTerminatesAndTurnsTheEntryOff() throws Exception {
        // Camille's subscription stays on for the tests that come after.
        undo.add(keepAll("subscriptions"));
        Activity list = AppRunner.signIn("camille.martin@example.org", "Camille2025!");
        View prompt = list.findViewById(R.id.contentLayout);
        // passing moves the clock forward, which the prompt needs; the footer must show the
        // renewal button text.
        passing("the renewal prompt", () -> prompt.getVisibility() == View.VISIBLE
                && list.getString(R.string.ticket_renewal_button).contentEquals(((TextView) list.findViewById(R.id.footerDateText)).getText()));
        prompt.performClick();
        Activity manage = AppRunner.follow("the subscription screen");
        assertTrue(manage instanceof ManageSubscriptionActivity);

        // The frame opens the account screen.
        manage.findViewById(R.id.frame).performClick();
        assertEquals(MyAccountActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
        TextView cancelEntry = manage.findViewById(R.id.infoLine7);
        // The cancel entry is enabled while the subscription is on; its intent is kept so the
        // result can be handed back later.
        assertTrue(cancelEntry.isEnabled());
        cancelEntry.performClick();
        Intent cancelIntent = AppRunner.nextStarted();
        FragmentActivity cancel = AppRunner.launch(cancelIntent);
        assertTrue(cancel instanceof CancelSubscriptionActivity);

        // The survey: the question, then its answers; the open one asks for a text.
        RecyclerView survey = cancel.findViewById(R.id.contentLayout);
        // Four rows: the question, then three answers, the last being the open one.
        AppRunner.waitUntil("the survey", () -> survey.getAdapter() != null && survey.getChildCount() == 4);
        assertEquals("Motif principal de la résiliation", ((TextView) survey.getChildAt(0).findViewById(R.id.label)).getText().toString());
        View other = survey.getChildAt(3);
        assertEquals("Autre raison", ((TextView) other.findViewById(R.id.radioButton)).getText().toString());
        // Choosing the open answer shows its text field.
        other.performClick();
        EditText text = other.findViewById(R.id.editText);
        assertEquals(View.VISIBLE, text.getVisibility());
        // Sent with no text, the answer is refused: the error shows, the form comes back, nothing is cancelled.
        cancel.findViewById(R.id.submitButton).performClick();
        // The confirm dialog's confirm button sends the answer; with an empty text the backend
        // refuses it.
        DialogFragment refused = dialog(cancel, "CancelSubscriptionDialogFragment");
        refused.requireView().findViewById(R.id.confirm_button).performClick();
        AppRunner.waitUntil("the refusal", () -> StartAndSignInTest.errorShown(cancel) != null);
        // After the refusal the confirm dialog's content stays, and no final confirmation dialog
        // exists.
        assertEquals(View.VISIBLE, refused.requireView().findViewById(R.id.container).getVisibility());
        assertEquals(null, cancel.getSupportFragmentManager().findFragmentByTag("CancelConfirmDialogFragment"));
        // The dialog is closed before the text is filled and the form is sent again.
        refused.requireView().findViewById(R.id.cancel_button).performClick();
        text.setText("Je pars à l'étranger");
        cancel.findViewById(R.id.submitButton).performClick();

        DialogFragment confirm = dialog(cancel, "CancelSubscriptionDialogFragment");
        confirm.requireView().findViewById(R.id.confirm_button).performClick();
        // On acceptance a second dialog confirms; closing it finishes the screen with RESULT_OK.
        DialogFragment done = dialog(cancel, "CancelConfirmDialogFragment");
        done.requireView().findViewById(R.id.confirm_button).performClick();
        assertTrue(cancel.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(cancel).getResultCode());

        // The stand-in got the answer, with its text, then the termination of Camille's order 5001.
        JsonObject answer = (JsonObject) state("surveyAnswers").get(state("surveyAnswers").size() - 1);
        assertEquals(5001, answer.get("OrderId").getAsLong());
        assertEquals(6001, answer.get("OrderProductId").getAsLong());
        assertEquals(113, answer.getAsJsonObject("Answer").get("ResponseId").getAsLong());
        assertEquals("Je pars à l'étranger", answer.getAsJsonObject("Answer").get("ResponseTextContent").getAsString());
        // Order 5001 in the backend's subscriptions now carries _Terminated true.
        JsonObject order = (JsonObject) state("subscriptions").stream()
                .filter(o -> ((JsonObject) o).get("OrderId").getAsLong() == 5001).findFirst().get();
        assertTrue(order.get("_Terminated").getAsBoolean());

        // Hands RESULT_OK for the cancel intent to the subscription screen, which then disables
        // the cancel entry.
        Shadows.shadowOf(manage).receiveResult(cancelIntent, Activity.RESULT_OK, null);
        assertFalse(cancelEntry.isEnabled());
    }

    @Test
    public void chosenAnswerStaysTheOnlyOneChosenWhileTheSurveyScrolls() throws Exception {
        undo.add(keepAll("surveys"));
        JsonArray responses = ((JsonObject) state("surveys").get(0)).getAsJsonArray("Questions").get(0).getAsJsonObject().getAsJsonArray("Responses");
        // Adds 20 copies of the first answer, ids 121 to 140 and contents from Raison 1 to Raison
        // 20, so the list outgrows the screen and rows are recycled.
        for (int i = 1; i <= 20; i++) {
            JsonObject more = responses.get(1).getAsJsonObject().deepCopy();
            more.addProperty("Id", 120 + i);
            more.addProperty("Content", "Raison " + i);
            responses.add(more);
        }
        Activity list = AppRunner.signIn("camille.martin@example.org", "Camille2025!");
        View prompt = list.findViewById(R.id.contentLayout);
        passing("the renewal prompt", prompt::isShown);
        prompt.performClick();
        AppRunner.follow("the subscription screen").findViewById(R.id.infoLine7).performClick();
        FragmentActivity cancel = AppRunner.launch(AppRunner.nextStarted());
        RecyclerView survey = cancel.findViewById(R.id.contentLayout);
        AppRunner.waitUntil("the survey", () -> survey.getAdapter() != null && survey.getChildCount() > 1);
        // Row 1 is the first answer, whose text is Le prix.
        survey.getChildAt(1).performClick();
        // Scrolled down, the chosen row's view shows another answer; scrolled back, the chosen one.
        for (int by : new int[] {10000, -10000}) {
            survey.scrollBy(0, by);
            for (int i = 0; i < survey.getChildCount(); i++) {
                TextView answer = survey.getChildAt(i).findViewById(R.id.radioButton);
                if (answer != null) assertEquals(answer.getText().toString(), answer.getText().toString().equals("Le prix"), ((CompoundButton) answer).isChecked());
            }
        }
        // Back at the top, the chosen row is still checked.
        assertTrue(((CompoundButton) survey.getChildAt(1).findViewById(R.id.radioButton)).isChecked());
    }

    /** Like AppRunner.waitUntil, with the clock moving on: the prompt is asked for 600 ms after the start, then slides in. */
    static void passing(String what, BooleanSupplier condition) {
        // Each poll first moves the main looper 200 ms forward, so delayed posts run between
        // checks.
        AppRunner.waitUntil(what, () -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    /** A list of the stand-in's state (its fields are the server's own). */
    @SuppressWarnings("unchecked")
    static List<Object> state(String name) throws Exception {
        Field backend = BackendServer.class.getDeclaredField("backend");
        backend.setAccessible(true);
        // Reads the private server object from AppRunner's backend, then the named field; the live
        // list is returned, so changes reach the server.
        Object state = backend.get(AppRunner.backend());
        Field list = state.getClass().getDeclaredField(name);
        list.setAccessible(true);
        return (List<Object>) list.get(state);
    }

    /** Keeps copies of a whole list of the stand-in's state; the Runnable puts them back. */
    static Runnable keepAll(String name) throws Exception {
        List<Object> list = state(name);
        List<Object> copies = new ArrayList<>();
        // Deep copies, so later edits to the live entries don't change the saved ones.
        list.forEach(entry -> copies.add(((JsonObject) entry).deepCopy()));
        return () -> {
            // Refills the same list object rather than replacing it, because the server keeps its
            // reference to that list.
            list.clear();
            list.addAll(copies);
        };
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        DialogFragment[] shown = new DialogFragment[1];
        // Waits until the tagged fragment exists and has a view, so callers can use requireView;
        // the array carries the result out of the lambda.
        AppRunner.waitUntil(tag, () -> (shown[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && shown[0].getView() != null);
        return shown[0];
    }
}
