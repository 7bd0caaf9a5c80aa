/*
 * Immutable holder of one ticket identifier, which Gson reads and writes under the JSON key
 * "TicketIdModel".
 */
package fr.nordetec.dtticketing.core.model.internal;

import com.google.gson.annotations.SerializedName;

/**
 * the object TicketIdModel wraps a ticket identifier
 */
public final class TicketIdModel {

    @SerializedName("TicketIdModel")
    private final long ticketId;

    public TicketIdModel(long ticketId) {
        this.ticketId = ticketId;
    }

    public final long getTicketId() {
        return ticketId;
    }
}
