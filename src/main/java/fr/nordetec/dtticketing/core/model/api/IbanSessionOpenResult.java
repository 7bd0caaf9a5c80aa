/*
 * Response wrapper that deserializes the JSON "data" object into an IbanSessionOpenModel.
 * getResult and getData hand back the same reference, so both access paths see one object.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.IbanSessionOpenModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

public final class IbanSessionOpenResult extends RequestResult<IbanSessionOpenModel> {
    @SerializedName("data")
    private final IbanSessionOpenModel data;

    @Override // fr.nordetec.dtticketing.core.model.internal.RequestResult
    public IbanSessionOpenModel getResult() {
        return this.data;
    }

    public IbanSessionOpenResult(IbanSessionOpenModel data) {
        this.data = data;
    }

    public final IbanSessionOpenModel getData() {
        return this.data;
    }
}
