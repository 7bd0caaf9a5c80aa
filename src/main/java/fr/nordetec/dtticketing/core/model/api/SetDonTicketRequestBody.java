package fr.nordetec.dtticketing.core.model.api;

import j5.c_2;

public final class SetDonTicketRequestBody {
    @c_2("ClientId")
    private final long clientId;
    @c_2("EveId")
    private final long eveId;
    @c_2("Language")
    private final String language;
    @c_2("TicketId")
    private final long ticketId;

    /**
     * After language come eveId, clientId, ticketId, all long and in an order unlike the fields. A
     * swapped call compiles.
     */
    public SetDonTicketRequestBody(String language, long eveId, long clientId, long ticketId) {
        this.language = language;
        this.eveId = eveId;
        this.clientId = clientId;
        this.ticketId = ticketId;
    }

    public final long getClientId() {
        return this.clientId;
    }

    public final long getEveId() {
        return this.eveId;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final long getTicketId() {
        return this.ticketId;
    }
}
