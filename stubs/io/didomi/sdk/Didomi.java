// Stand-in for the Didomi consent SDK (io.didomi.sdk.Didomi), written from this app's calls, not
// taken from the real SDK. It starts without any network, shows a plain preferences dialog, keeps
// the user's choice in the app's shared preferences and sends its events to the listeners.
package io.didomi.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;

import app.events.EventsRepository;
import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.HidePreferencesEvent;
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent;
import io.didomi.sdk.events.ReadyEvent;
import io.didomi.sdk.events.ShowPreferencesEvent;
import io.didomi.sdk.functionalinterfaces.DidomiEventListener;

public class Didomi {
    private static final String CONSENT_KEY = "consent_given";
    private static Didomi instance;

    private final EventsRepository eventsRepository = new EventsRepository();
    private SharedPreferences preferences;
    private boolean ready;

    public static synchronized Didomi getInstance() {
        if (instance == null) {
            instance = new Didomi();
        }
        return instance;
    }

    /** No network: the SDK is ready at once, whatever the parameters. */
    public void initialize(Application application, DidomiInitializeParameters parameters) {
        preferences = application.getSharedPreferences("didomi", Application.MODE_PRIVATE);
        ready = true;
        eventsRepository.trigger(new ReadyEvent());
    }

    public boolean isReady() {
        return ready;
    }

    /** No logo of its own: 0 means none. */
    public int getLogoResourceId() {
        return 0;
    }

    public void addEventListener(DidomiEventListener listener) {
        eventsRepository.addListener(listener);
    }

    public void removeEventListener(DidomiEventListener listener) {
        eventsRepository.removeListener(listener);
    }

    /** The consent preferences: agree to all or disagree to all. */
    public void showPreferences(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Your consent choices")
                .setMessage("We and our partners use your data to measure and improve the app. You can change your choice at any time.")
                .setPositiveButton("Agree to all", (dialog, which) -> {
                    eventsRepository.trigger(new PreferencesClickAgreeToAllEvent());
                    setUserAgreeToAll();
                })
                .setNegativeButton("Disagree to all", (dialog, which) -> {
                    eventsRepository.trigger(new PreferencesClickDisagreeToAllEvent());
                    setUserDisagreeToAll();
                })
                .setOnDismissListener(dialog -> eventsRepository.trigger(new HidePreferencesEvent()))
                .show();
        eventsRepository.trigger(new ShowPreferencesEvent());
    }

    public boolean setUserAgreeToAll() {
        return setUserChoice(true);
    }

    public boolean setUserDisagreeToAll() {
        return setUserChoice(false);
    }

    /** The user's choice: true (agreed), false (disagreed), or null while none was made. */
    public Boolean getUserConsent() {
        return preferences == null || !preferences.contains(CONSENT_KEY) ? null : preferences.getBoolean(CONSENT_KEY, false);
    }

    /** True when there is still no choice to go by. */
    public boolean shouldConsentBeCollected() {
        return getUserConsent() == null;
    }

    // Returns whether the choice changed; only a change is announced.
    private boolean setUserChoice(boolean agreed) {
        if (preferences == null || Boolean.valueOf(agreed).equals(getUserConsent())) {
            return false;
        }
        preferences.edit().putBoolean(CONSENT_KEY, agreed).apply();
        eventsRepository.trigger(new ConsentChangedEvent());
        return true;
    }
}
