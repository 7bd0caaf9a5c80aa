/*
 * Immutable request body serialized by Gson to fetch a client's season ticket orders for one
 * event, using the keys Language, ClientId and EveId.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class GetClientSeasonTicketRequestBody {

    @SerializedName(value = "Language")
    private final String language;

    @SerializedName(value = "ClientId")
    private final long clientId;

    @SerializedName(value = "EveId")
    private final long eveId;

    /**
     * Takes the client id before the event id; swapping the two longs still compiles but sends the
     * wrong ids.
     */
    public GetClientSeasonTicketRequestBody(String language, long clientId, long eveId) {
        super();
        this.language = language;
        this.clientId = clientId;
        this.eveId = eveId;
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

}
