package fr.quabelia.ticketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.network.AppSession;
import app.ui.AuthBroadcastManager;
import fr.nordetec.dtticketing.activities.MyAccountActivity;
import fr.nordetec.dtticketing.activities.MyGroupActivity;
import fr.nordetec.dtticketing.activities.SettingsActivity;
import io.didomi.sdk.Didomi;

/** The settings screen opened from the match list: its entries, language, notifications, feedback and consents. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {


    @After
    public void tearDown() {
        AppRunner.reset();
    }

    /** Signs Camille in, lets the match list learn her group eligibility, and opens the settings from its menu. */
    private Activity openSettings() throws Exception {
        Activity list = AppRunner.signIn("camille.martin@example.org", "Camille2025!");
        // The relation-group request leaves 600 ms after the list starts; its answer shows the top panel.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        AppRunner.waitUntil("the group answer", () -> list.findViewById(R.id.contentLayout).getVisibility() != View.GONE);
        Shadows.shadowOf(list).clickMenuItem(R.id.action_settings);
        Intent intent = AppRunner.nextStarted();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return AppRunner.launch(intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void entriesFollowConfigCustomerAndLockPolicyLanguageAndNotificationsAreKept() throws Exception {
        Activity settings = openSettings();
        // My account (resource flag), my group (Camille may group), FAQ and terms (configured),
        // consents (SDK ready) show; feedback does not, the lock policy never locks.
        assertTrue(shown(settings, R.id.firstLabel) && shown(settings, R.id.secondLabel) && shown(settings, R.id.fourthLabel)
                && shown(settings, R.id.fifthLabel) && shown(settings, R.id.sixthLabel));
        assertFalse(shown(settings, R.id.thirdLabel));
        assertEquals("1.0.0", text(settings, R.id.eighthLabel));
        assertEquals("Réglages", settings.getTitle().toString());
        assertEquals("Mon compte", text(settings, R.id.firstLabel));
        settings.findViewById(R.id.firstLabel).performClick();
        assertEquals(MyAccountActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
        settings.findViewById(R.id.secondLabel).performClick();
        assertEquals(MyGroupActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());

        // Notifications off: the broadcast reaches ConsentSetup (analytics collection off) and the choice is stored.
        CompoundButton toggle = settings.findViewById(R.id.toggle);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        AppRunner.waitUntil("the broadcast", () -> !FirebaseAnalytics.isAnalyticsCollectionEnabled());
        assertFalse(AppSession.INSTANCE.isNotificationSubscribed(settings));

        // English: the screen is made again in English, and the switch keeps its state.
        settings.findViewById(R.id.option1).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Activity english = AppRunner.controller.get();
        assertEquals("Settings", english.getTitle().toString());
        assertEquals("My account", text(english, R.id.firstLabel));
        assertFalse(((CompoundButton) english.findViewById(R.id.toggle)).isChecked());

        // Back to French and notifications on.
        english.findViewById(R.id.option2).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Activity french = AppRunner.controller.get();
        assertEquals("Réglages", french.getTitle().toString());
        french.findViewById(R.id.toggle).performClick();
        AppRunner.waitUntil("the broadcast", FirebaseAnalytics::isAnalyticsCollectionEnabled);
        assertTrue(AppSession.INSTANCE.isNotificationSubscribed(french));
    }

    @Test
    public void feedbackOpensTheSurveyOrAnEmailWithTheAppDetails() throws Exception {
        Activity settings = openSettings();
        // The entry's own action (it shows only while the lock policy locks).
        settings.findViewById(R.id.thirdLabel).performClick();
        Intent survey = AppRunner.nextStarted();
        assertEquals(Intent.ACTION_VIEW, survey.getAction());
        assertEquals(Uri.parse("https://surveys.hotjar.com/YOUR_SURVEY_ID"), survey.getData());

        // Without a survey handler, an e-mail to the club's contact address.
        AuthBroadcastManager.INSTANCE.setListener(null);
        settings.findViewById(R.id.thirdLabel).performClick();
        Intent mail = AppRunner.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:contact@example.org"), mail.getData());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.startsWith("Bonjour,") && body.contains("Version : 1.0.0") && body.contains(" : 1001\n"));
        assertEquals("Mon avis sur l'application", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void myConsentsOpenTheConsentPreferences() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.sixthLabel).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, Didomi.getInstance().getUserConsent());
    }
}
