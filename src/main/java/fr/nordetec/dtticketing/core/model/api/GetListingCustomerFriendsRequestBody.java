package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * The event field is named eventId but carries the c_2 name "EveId". Keep that string if the field
 * is renamed.
 */
public final class GetListingCustomerFriendsRequestBody {

    /**
     * The language in which the response should be returned.
     */
    @SerializedName("Language")
    private final String language;

    /**
     * The ID of the event.
     */
    @SerializedName("EveId")
    private final long eventId;

    /**
     * The ID of the customer.
     */
    @SerializedName("ClientId")
    private final long clientId;

    /**
     * The ID of the sport.
     */
    @SerializedName("SportId")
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
        Intrinsics.checkNotNullParameter(language, "language");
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
