/*
 * Reads a boolean Status field. Unlike the other result types here, getResult wraps it in a new
 * RetrievePasswordModel on each call, so two calls give distinct objects carrying the same flag.
 * getStatus returns the raw boolean.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.RetrievePasswordModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

public final class RetrievePasswordResult extends RequestResult<RetrievePasswordModel> {
    @SerializedName("Status")
    private final boolean status;

    public RetrievePasswordResult(boolean status) {
        this.status = status;
    }

    @Override // fr.nordetec.dtticketing.core.model.internal.RequestResult
    public RetrievePasswordModel getResult() {
        return new RetrievePasswordModel(this.status);
    }

    public final boolean getStatus() {
        return this.status;
    }
}
