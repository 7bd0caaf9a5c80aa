/*
 * Response wrapper that deserializes the JSON "data" object into an IbanSetSessionModel. getResult
 * and getData return that same reference, so generic and direct callers read identical data.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.IbanSetSessionModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

public final class IbanSetSessionResult extends RequestResult<IbanSetSessionModel> {
    @SerializedName("data")
    private final IbanSetSessionModel data;

    @Override // fr.nordetec.dtticketing.core.model.internal.RequestResult
    public IbanSetSessionModel getResult() {
        return this.data;
    }

    public IbanSetSessionResult(IbanSetSessionModel data) {
        this.data = data;
    }

    public final IbanSetSessionModel getData() {
        return this.data;
    }
}
