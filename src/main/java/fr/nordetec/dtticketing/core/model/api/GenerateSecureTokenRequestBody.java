/*
 * Immutable request body serialized by Gson that asks for a secure token for a customer and a
 * third party, with a list of string maps sent under DatasToBeSent.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public final class GenerateSecureTokenRequestBody {

    @SerializedName(value = "Language")
    private final String language;

    @SerializedName(value = "CustomerId")
    private final long customerId;

    @SerializedName(value = "DatasToBeSent")
    private final List<Map<String, String>> datasToBeSent;

    @SerializedName(value = "ThirdPartyId")
    private final long thirdPartyId;

    public GenerateSecureTokenRequestBody(String language, long customerId, long thirdPartyId, List<? extends Map<String, String>> datasToBeSent) {
        super();
        this.language = language;
        this.customerId = customerId;
        this.thirdPartyId = thirdPartyId;
        // The raw cast turns the wildcard list type into List<Map<String, String>> without
        // copying, so later changes to the caller's list show up in this field and in the JSON.
        this.datasToBeSent = (List<Map<String, String>>) (List) datasToBeSent;
    }

    public final long getCustomerId() {
        return this.customerId;
    }

    public final List<Map<String, String>> getDatasToBeSent() {
        return this.datasToBeSent;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final long getThirdPartyId() {
        return this.thirdPartyId;
    }



}
