package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.IbanSessionOpenModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import j5.c_2;

public final class IbanSessionOpenResult extends RequestResult<IbanSessionOpenModel> {
    @c_2("data")
    private final IbanSessionOpenModel data;

    /**
     * Returns the stored model unchanged, the same object that getData returns. It is null when
     * the object was built with null.
     */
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
