/*
 * Request body for giving away a ticket. Gson writes the event, client and ticket ids as primitive
 * longs under EveId, ClientId and TicketId, alongside Language.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class SetDonTicketRequestBody {
    @SerializedName("ClientId")
    private final long clientId;
    @SerializedName("EveId")
    private final long eveId;
    @SerializedName("Language")
    private final String language;
    @SerializedName("TicketId")
    private final long ticketId;

    /**
     * Parameters come as language, event, client, ticket. All three ids are longs, so passing them
     * in another order compiles unchanged.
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
