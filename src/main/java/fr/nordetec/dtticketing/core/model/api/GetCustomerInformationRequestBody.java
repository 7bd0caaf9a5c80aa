/*
 * Immutable request body serialized by Gson to fetch a customer's information for an event, with
 * an int selecting the extra information to return.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class GetCustomerInformationRequestBody {

    @SerializedName(value = "Language")
    private final String language;

    /**
     * The field name drops the s of the JSON key AdditionalInformationsToBeReturned; the
     * annotation fixes the key, so renaming the field does not change the JSON.
     */
    @SerializedName(value = "AdditionalInformationsToBeReturned")
    private final int additionalInformationToBeReturned;

    /**
     * clientId and eveId go out as CustomerId and EventId.
     */
    @SerializedName(value = "CustomerId")
    private final long clientId;

    @SerializedName(value = "EventId")
    private final long eveId;

    public GetCustomerInformationRequestBody(String language, int additionalInformationToBeReturned, long clientId, long eveId) {
        super();
        this.language = language;
        this.additionalInformationToBeReturned = additionalInformationToBeReturned;
        this.clientId = clientId;
        this.eveId = eveId;
    }

    public final int getAdditionalInformationToBeReturned() {
        return this.additionalInformationToBeReturned;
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
