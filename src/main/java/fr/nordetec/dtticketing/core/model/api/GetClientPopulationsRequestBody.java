/*
 * Immutable request body serialized by Gson to fetch a client's populations, carrying the
 * language, an integer request type, a client id and an event id.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class GetClientPopulationsRequestBody {

    @SerializedName(value = "Language")
    private final String language;

    @SerializedName(value = "RequestType")
    private final int requestType;

    @SerializedName(value = "ClientId")
    private final long clientId;

    /**
     * Sent under the key EveId, unlike EventId in the relation group bodies; ClientId is likewise
     * used here instead of CustomerId.
     */
    @SerializedName(value = "EveId")
    private final long eveId;

    public GetClientPopulationsRequestBody(String language, int requestType, long clientId, long eveId) {
        super();
        this.language = language;
        this.requestType = requestType;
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

    public final int getRequestType() {
        return this.requestType;
    }

}
