package fr.nordetec.dtticketing.core.model.api;

import j5.c_2;

import z8.k_2;

/**
 * The event field is named eventId but carries the c_2 name "EveId". Keep that string if the field
 * is renamed.
 */
public final class GetListingCustomerFriendsRequestBody {

    /**
     * The language in which the response should be returned.
     */
    @c_2("Language")
    private final String language;

    /**
     * The ID of the event.
     */
    @c_2("EveId")
    private final long eventId;

    /**
     * The ID of the customer.
     */
    @c_2("ClientId")
    private final long clientId;

    /**
     * The ID of the sport.
     */
    @c_2("SportId")
    private final long sportId;

    /**
     * @param language: The language in which the response should be returned.
     * @param eventId:  The ID of the event.
     * @param clientId: The ID of the customer.
     * @param sportId:  The ID of the sport.
     */
    public GetListingCustomerFriendsRequestBody(
            String language,
            long eventId,
            long clientId,
            long sportId
    ) {
        // Only language goes through k_2.f. EventId, clientId and sportId are longs, so each
        // always holds a number and has no absent state in this body.
        k_2.f(language, "language");
        this.language = language;
        this.eventId = eventId;
        this.clientId = clientId;
        this.sportId = sportId;
    }

    /**
     * @return The ID of the customer.
     */
    public final long getClientId() {
        return clientId;
    }

    /**
     * @return The ID of the event.
     */
    public final long getEventId() {
        return eventId;
    }

    /**
     * @return The language in which the response should be returned.
     */
    public final String getLanguage() {
        return language;
    }


    /**
     * @return The ID of the sport.
     */
    public final long getSportId() {
        return sportId;
    }
}
