/*
 * Request body for renewing a client PIN. Gson writes the client id, PIN string, event id and
 * language under ClientId, ClientPin, EveId and Language.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class RenewClientPinRequestBody {
    @SerializedName("ClientId")
    private final long clientId;
    @SerializedName("ClientPin")
    private final String clientPin;
    @SerializedName("EveId")
    private final long eveId;
    @SerializedName("Language")
    private final String language;

    /**
     * The PIN is kept as a String, so any leading zeros survive as they are. The two ids are
     * primitive longs and always present in the output.
     */
    public RenewClientPinRequestBody(String language, long clientId, String clientPin, long eveId) {
        this.language = language;
        this.clientId = clientId;
        this.clientPin = clientPin;
        this.eveId = eveId;
    }

    public final long getClientId() {
        return this.clientId;
    }

    public final String getClientPin() {
        return this.clientPin;
    }

    public final long getEveId() {
        return this.eveId;
    }

    public final String getLanguage() {
        return this.language;
    }
}
