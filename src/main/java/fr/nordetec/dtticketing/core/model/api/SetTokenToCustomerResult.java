/*
 * Reads IdentityToken into a String. getResult and getIdentityToken both return that same value,
 * so generic RequestResult callers receive the identity token directly.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

public final class SetTokenToCustomerResult extends RequestResult<String> {
    @SerializedName("IdentityToken")
    private final String identityToken;

    public SetTokenToCustomerResult(String identityToken) {
        this.identityToken = identityToken;
    }

    @Override // fr.nordetec.dtticketing.core.model.internal.RequestResult
    public String getResult() {
        return this.identityToken;
    }

    public final String getIdentityToken() {
        return this.identityToken;
    }
}
