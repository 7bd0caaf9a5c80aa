/*
 * Immutable request body serialized by Gson to create a relation group, carrying the language,
 * event id and customer id.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class CreateRelationGroupRequestBody {

    @SerializedName(value = "Language")
    private final String language;

    @SerializedName(value = "EventId")
    private final long eventId;

    /**
     * The field is named clientId but is sent as CustomerId, as in the other relation group
     * bodies.
     */
    @SerializedName(value = "CustomerId")
    private final long clientId;

    public CreateRelationGroupRequestBody(String language, long eventId, long clientId) {
        super();
        this.language = language;
        this.eventId = eventId;
        this.clientId = clientId;
    }

    public final long getClientId() {
        return this.clientId;
    }

    public final long getEventId() {
        return this.eventId;
    }

    public final String getLanguage() {
        return this.language;
    }

}
