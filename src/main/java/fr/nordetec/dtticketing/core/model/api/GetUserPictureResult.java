package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.GetUserPictureDataModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import j5.c_2;

/**
 * getResult and getData return the same stored model object.
 */
public final class GetUserPictureResult extends RequestResult<GetUserPictureDataModel> {
    @c_2("data")
    private final GetUserPictureDataModel data;

    /**
     * Returns the stored model unchanged. It is null when the object was built with null.
     */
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
