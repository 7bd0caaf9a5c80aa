/*
 * Immutable request body serialized by Gson to fetch a client list by email, with a language and
 * an integer request type.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class GetClientListRequestBody {

    @SerializedName(value = "Language")
    private final String language;

    @SerializedName(value = "Email")
    private final String email;

    /**
     * Sent as a plain int; this class defines none of its allowed values.
     */
    @SerializedName(value = "RequestType")
    private final int requestType;

    public GetClientListRequestBody(String language, String email, int requestType) {
        super();
        this.language = language;
        this.email = email;
        this.requestType = requestType;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final int getRequestType() {
        return this.requestType;
    }

}
