/*
 * Outer envelope that nests an IbanSetSessionDataRequestBody under the JSON key data, beside a
 * top-level session_token string. The serialized body therefore has the token at the top and the
 * seven data fields one level down.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class IbanSetSessionRequestBody {
    @SerializedName("data")
    private final IbanSetSessionDataRequestBody data;
    @SerializedName("session_token")
    private final String sessionToken;

    public IbanSetSessionRequestBody(String sessionToken, IbanSetSessionDataRequestBody data) {
        this.sessionToken = sessionToken;
        this.data = data;
    }

    public final IbanSetSessionDataRequestBody getData() {
        return this.data;
    }

    public final String getSessionToken() {
        return this.sessionToken;
    }
}
