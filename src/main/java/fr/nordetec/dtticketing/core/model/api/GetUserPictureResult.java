/*
 * Response wrapper that deserializes the JSON "data" object into a GetUserPictureDataModel.
 * getResult and getData return the same reference, so generic RequestResult handling and direct
 * callers see identical data.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.GetUserPictureDataModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

public final class GetUserPictureResult extends RequestResult<GetUserPictureDataModel> {
    @SerializedName("data")
    private final GetUserPictureDataModel data;

    @Override // fr.nordetec.dtticketing.core.model.internal.RequestResult
    public GetUserPictureDataModel getResult() {
        return this.data;
    }

    public GetUserPictureResult(GetUserPictureDataModel data) {
        this.data = data;
    }

    public final GetUserPictureDataModel getData() {
        return this.data;
    }
}
