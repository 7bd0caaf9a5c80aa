/*
 * Base for deserialized API responses: Gson fills a single Error and an Errors list, and each
 * subclass supplies its typed result.
 */
package fr.nordetec.dtticketing.core.model.internal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class RequestResult<T>
{
    @SerializedName("Error")
    private Error error;

    @SerializedName("Errors")
    private List<Error> errors;

    public final Error getError() {
        return error;
    }

    public final List<Error> getErrors() {
        return errors;
    }

    public abstract T getResult();
}
