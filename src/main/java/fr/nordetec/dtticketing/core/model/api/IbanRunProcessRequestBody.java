/*
 * Request body that carries only a session token, written under the JSON key session_token and
 * returned unchanged by its getter.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class IbanRunProcessRequestBody {
    @SerializedName("session_token")
    private final String sessionToken;

    public IbanRunProcessRequestBody(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public final String getSessionToken() {
        return this.sessionToken;
    }
}
