// Stand-in for the Didomi consent SDK's base consent-notice view model (io.didomi.sdk.w7_2),
// written from this app's calls, not taken from the real SDK.
package io.didomi.sdk;

import androidx.lifecycle.ViewModel;

import apievents.ApiEventsRepository;
import app.events.EventsRepository;
import io.didomi.sdk.events.Event;

public class w7_2 extends ViewModel {
    protected final ApiEventsRepository apiEventsRepository;
    protected final s1_2 configurationRepository;
    protected final j8_2 consentRepository;
    protected final EventsRepository eventsRepository;
    protected final yb languagesHelper;
    protected final w3_2 resourcesHelper;

    public w7_2(ApiEventsRepository apiEventsRepository, s1_2 configurationRepository, j8_2 consentRepository,
                EventsRepository eventsRepository, yb languagesHelper, w3_2 resourcesHelper) {
        this.apiEventsRepository = apiEventsRepository;
        this.configurationRepository = configurationRepository;
        this.consentRepository = consentRepository;
        this.eventsRepository = eventsRepository;
        this.languagesHelper = languagesHelper;
        this.resourcesHelper = resourcesHelper;
    }

    public Didomi r() {
        return Didomi.getInstance();
    }

    /** Title of the partners entry. */
    public String S() {
        return languagesHelper.b("our_partners_title");
    }

    /** Sends an event to the SDK's listeners. */
    public void i(Event event) {
        eventsRepository.trigger(event);
    }
}
