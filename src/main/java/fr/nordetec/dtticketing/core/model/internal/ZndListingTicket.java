/*
 * Immutable Gson model of one listed ticket: its ticket identifier, listing price, integer status,
 * and optional record and listing identifiers.
 */
package fr.nordetec.dtticketing.core.model.internal;

import com.google.gson.annotations.SerializedName;

/**
 * the object ZndListingTicket represents a listed ticket
 *
 * id : unique identifier
 * ticketId : ticket identifier
 * listingTicketPrice : list ticket price
 * listingStatus : the list status
 * listingId : listing identifier
 */
public final class ZndListingTicket {

    /**
     * Boxed Long, so it stays null when the JSON omits it, unlike ticketId, which would read as 0.
     */
    @SerializedName("Id")
    private final Long id;

    @SerializedName("TicketId")
    private final long ticketId;

    @SerializedName("ListingTicketPrice")
    private final float listingTicketPrice;

    /**
     * Raw integer status; no meaning is assigned to its values here.
     */
    @SerializedName("ListingStatus")
    private final int listingStatus;

    /**
     * Capitalised field name; the JSON key is "ListingId", and the value may be null.
     */
    @SerializedName("ListingId")
    private final Long ListingId;

    public ZndListingTicket(Long id, long ticketId, float listingTicketPrice, int listingStatus, Long listingId) {
        this.id = id;
        this.ticketId = ticketId;
        this.listingTicketPrice = listingTicketPrice;
        this.listingStatus = listingStatus;
        this.ListingId = listingId;
    }

    public final Long getId() {
        return id;
    }

    public final Long getListingId() {
        return ListingId;
    }

    public final int getListingStatus() {
        return listingStatus;
    }

    public final float getListingTicketPrice() {
        return listingTicketPrice;
    }

    public final long getTicketId() {
        return ticketId;
    }
}
