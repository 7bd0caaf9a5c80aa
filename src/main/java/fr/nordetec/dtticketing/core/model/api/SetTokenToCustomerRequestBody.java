/*
 * Request body that links a token string to a customer. The field clientId is written under
 * CustomerId, next to Token and Language. The constructor takes language, client id, then token,
 * and stores them unchanged.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class SetTokenToCustomerRequestBody {
    @SerializedName("CustomerId")
    private final long clientId;
    @SerializedName("Language")
    private final String language;
    @SerializedName("Token")
    private final String token;

    public SetTokenToCustomerRequestBody(String language, long clientId, String token) {
        this.language = language;
        this.clientId = clientId;
        this.token = token;
    }

    public final long getClientId() {
        return this.clientId;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getToken() {
        return this.token;
    }
}
