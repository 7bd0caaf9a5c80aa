/*
 * Wraps the public key string from the response's Key field and supplies it as the RequestResult
 * value through getResult.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GetPublicKeyResult extends RequestResult<String> {

    /**
     * The public key.
     */
    @SerializedName("Key")
    private final String key;

    /**
     * @param key: The public key.
     */
    public GetPublicKeyResult(String key) {
        // A null key throws here, before assignment.
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public String getResult() {
        return key;
    }
}
