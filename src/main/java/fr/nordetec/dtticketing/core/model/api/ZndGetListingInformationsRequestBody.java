/*
 * Query body holding the filters for a listing details lookup: customer, event, listing, status
 * codes to exclude, an extra-information setting and a past-sessions flag. Gson maps each final
 * field to its SerializedName key. The constructor only stores its arguments, which arrive in a
 * different order from the field declarations.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ZndGetListingInformationsRequestBody {
    /**
     * Primitive int, so it is always written; a caller passing 0 sends 0 rather than leaving the
     * key out.
     */
    @SerializedName("AdditionalInformationsToBeReturned")
    private final int additionalInformationsToBeReturned;

    @SerializedName("CustomerId")
    private final long clientId;

    /**
     * Primitive long like clientId and listingId, so all three ids are always serialized, with 0
     * for an unset value.
     */
    @SerializedName("EventId")
    private final long eventId;

    @SerializedName("Language")
    private final String language;

    @SerializedName("ListingId")
    private final long listingId;

    /**
     * Integer status codes kept as the list reference the caller passed; an empty list is sent as
     * an empty JSON array.
     */
    @SerializedName("StatusToBeExcluded")
    private final List<Integer> statusToBeExcluded;

    /**
     * Boxed Boolean, so it can be null; with Gson's default settings the key is then omitted
     * rather than sent as false.
     */
    @SerializedName("WithPastSessions")
    private final Boolean withPastSessions;

    public ZndGetListingInformationsRequestBody(String language, long clientId, long eventId, long listingId, List<Integer> statusToBeExcluded, int additionalInformationsToBeReturned, Boolean withPastSessions) {
        this.language = language;
        this.clientId = clientId;
        this.eventId = eventId;
        this.listingId = listingId;
        this.statusToBeExcluded = statusToBeExcluded;
        this.additionalInformationsToBeReturned = additionalInformationsToBeReturned;
        this.withPastSessions = withPastSessions;
    }

    public final int getAdditionalInformationsToBeReturned() {
        return this.additionalInformationsToBeReturned;
    }

    public final long getClientId() {
        return this.clientId;
    }

    public final long getEventId() {
        return this.eventId;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final long getListingId() {
        return this.listingId;
    }

    public final List<Integer> getStatusToBeExcluded() {
        return this.statusToBeExcluded;
    }

    public final Boolean getWithPastSessions() {
        return this.withPastSessions;
    }
}
