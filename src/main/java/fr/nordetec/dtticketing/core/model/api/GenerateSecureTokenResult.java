/*
 * Maps the Token field of the response and returns it as the result string.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

public final class GenerateSecureTokenResult extends RequestResult<String> {

    @SerializedName(value = "Token")
    private final String token;

    @Override
    public String getResult() {
        // Returns the same value as getToken, or null if the response had no Token key.
        return token;
    }

    public GenerateSecureTokenResult(String token) {
        super();
        this.token = token;
    }

    public final String getToken() {
        return this.token;
    }

}
