/*
 * Immutable request body serialized by Gson to delete a relation group, carrying the language,
 * event id, customer id and group id.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class DeleteRelationGroupRequestBody {

    @SerializedName(value = "Language")
    private final String language;

    @SerializedName(value = "EventId")
    private final long eventId;

    /**
     * Passed in as clientId and sent as CustomerId; all three ids are primitives and so always
     * appear in the JSON.
     */
    @SerializedName(value = "CustomerId")
    private final long clientId;

    @SerializedName(value = "GroupId")
    private final long groupId;

    public DeleteRelationGroupRequestBody(String language, long eventId, long clientId, long groupId) {
        super();
        this.language = language;
        this.eventId = eventId;
        this.clientId = clientId;
        this.groupId = groupId;
    }

    public final long getClientId() {
        return this.clientId;
    }

    public final long getEventId() {
        return this.eventId;
    }

    public final long getGroupId() {
        return this.groupId;
    }

    public final String getLanguage() {
        return this.language;
    }

}
