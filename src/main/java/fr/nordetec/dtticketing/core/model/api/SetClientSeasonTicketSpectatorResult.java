/*
 * Reads TicketId into a boxed Long. getResult and getTicketId return that same object, which can
 * be null, unlike the primitive ids in the request bodies.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

public final class SetClientSeasonTicketSpectatorResult extends RequestResult<Long> {
    @SerializedName("TicketId")
    private final Long ticketId;

    @Override // fr.nordetec.dtticketing.core.model.internal.RequestResult
    public Long getResult() {
        return this.ticketId;
    }

    public SetClientSeasonTicketSpectatorResult(Long ticketId) {
        this.ticketId = ticketId;
    }

    public final Long getTicketId() {
        return this.ticketId;
    }
}
