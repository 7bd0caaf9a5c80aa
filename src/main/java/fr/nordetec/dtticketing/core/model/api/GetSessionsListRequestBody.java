package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body for the session list. The c_2 names use "Sessions" while the field comments speak
 * of competitions; the c_2 strings must stay as they are when fields are renamed.
 */
public final class GetSessionsListRequestBody {

    /**
     * The language in which the response should be returned.
     */
    @SerializedName("Language")
    private final String language;

    /**
     * Indicates whether only active competitions are to be returned.
     */
    @SerializedName("ActiveOnly")
    private final boolean activeOnly;

    /**
     * The ID of the event.
     */
    @SerializedName("EventId")
    private final long eventId;

    /**
     * The number of competitions that are to be returned in the response.
     */
    @SerializedName("SessionsToBeReturned")
    private final long sessionsToBeReturned;

    /**
     * The ID of the sport.
     */
    @SerializedName("SportId")
    private final long sportId;


    /**
     * The IDs of the competition types.
     */
    @SerializedName("TypeIds")
    private final List<Long> typeIds;

    /**
     * The ID of the venue.
     */
    @SerializedName("VenueId")
    private final long venueId;

    /**
     * @param language: The language in which the response should be returned.
     * @param activeOnly: Indicates whether only active competitions are to be returned.
     * @param eventId: The ID of the event.
     * @param sessionsToBeReturned: The number of competitions that are to be returned in the response.
     * @param sportId: The ID of the sport.
     * @param typeIds: The IDs of the competition types.
     * @param venueId: The ID of the venue.
     */
    public GetSessionsListRequestBody(
            String language,
            boolean activeOnly,
            long eventId,
            long sessionsToBeReturned,
            long sportId,
            List<Long> typeIds,
            long venueId
    ) {
        // Language and typeIds go through k_2.f, and an empty typeIds list is not rejected here.
        // EventId, sportId and venueId are longs, so each always holds a number.
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(typeIds, "typeIds");
        this.language = language;
        this.activeOnly = activeOnly;
        this.eventId = eventId;
        // SessionsToBeReturned is a count stored as a long with no range check, so zero or a
        // negative value is passed on unchanged.
        this.sessionsToBeReturned = sessionsToBeReturned;
        this.sportId = sportId;
        this.typeIds = typeIds;
        this.venueId = venueId;
    }

    /**
     * @return Indicates whether only active competitions are to be returned.
     */
    public final boolean getActiveOnly() {
        return activeOnly;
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
     * @return The number of competitions that are to be returned in the response.
     */
    public final long getSessionsToBeReturned() {
        return sessionsToBeReturned;
    }

    /**
     * @return The ID of the sport.
     */
    public final long getSportId() {
        return sportId;
    }

    /**
     * @return The IDs of the competition types.
     */
    public final List<Long> getTypeIds() {
        // Returns the stored list itself, so changes by the caller show in this body.
        return typeIds;
    }

    /**
     * @return The ID of the venue.
     */
    public final long getVenueId() {
        return venueId;
    }
}
