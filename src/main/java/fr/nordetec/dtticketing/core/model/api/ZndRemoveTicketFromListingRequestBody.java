/*
 * Request body naming a listing, the customer and the ids of the tickets to take off that listing,
 * serialized by Gson under the SerializedName keys.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ZndRemoveTicketFromListingRequestBody {
    /**
     * Java name clientId, JSON key CustomerId.
     */
    @SerializedName("CustomerId")
    private final long clientId;

    @SerializedName("Language")
    private final String language;

    @SerializedName("ListingId")
    private final long listingId;

    /**
     * Stored as the ArrayList the caller passed, so later changes to that list reach the
     * serialized body; an empty list is sent as an empty JSON array.
     */
    @SerializedName("TicketIds")
    private final ArrayList<Long> ticketIds;

    public ZndRemoveTicketFromListingRequestBody(String language, long clientId, long listingId, ArrayList<Long> ticketIds) {
        this.language = language;
        this.clientId = clientId;
        this.listingId = listingId;
        this.ticketIds = ticketIds;
    }

    public final long getClientId() {
        return this.clientId;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final long getListingId() {
        return this.listingId;
    }

    public final ArrayList<Long> getTicketIds() {
        return this.ticketIds;
    }
}
