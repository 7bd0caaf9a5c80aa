/*
 * Maps the authentication response fields ExpirationDate and Token and exposes them as a
 * TokenModel through getResult.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.TokenModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

public final class AuthenticateResult extends RequestResult<TokenModel> {

    @SerializedName(value = "ExpirationDate")
    private final String expirationDate;

    @SerializedName(value = "Token")
    private final String token;

    public AuthenticateResult(String expirationDate, String token) {
        super();
        this.expirationDate = expirationDate;
        this.token = token;
    }

    @Override
    public TokenModel getResult() {
        return new TokenModel(expirationDate, token);
    }

    public final String getExpirationDate() {
        return this.expirationDate;
    }

    public final String getToken() {
        return this.token;
    }

}
