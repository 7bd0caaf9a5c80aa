/*
 * Immutable request body that Gson serializes with the JSON keys given in the annotations,
 * carrying the language, event id, customer id and group id for approving a relation group
 * invitation.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class ApproveRelationGroupInvitationRequestBody {

    @SerializedName(value = "Language")
    private final String language;

    @SerializedName(value = "EventId")
    private final long eventId;

    /**
     * Stored as clientId but sent under the key CustomerId; the getter keeps the clientId name.
     */
    @SerializedName(value = "CustomerId")
    private final long clientId;

    @SerializedName(value = "GroupId")
    private final long groupId;

    public ApproveRelationGroupInvitationRequestBody(String language, long eventId, long clientId, long groupId) {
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
