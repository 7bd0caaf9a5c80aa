/*
 * Request body for taking a customer out of a group. Its fields, JSON keys and constructor match
 * the invitation body exactly, so Gson produces the same shape for both. All ids are primitive
 * longs and always serialized; only Language can be null.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class RemoveFromRelationGroupRequestBody {
    @SerializedName("CustomerId")
    private final long clientId;
    @SerializedName("EventId")
    private final long eventId;
    @SerializedName("GroupId")
    private final long groupId;
    @SerializedName("InvitedCustomerId")
    private final long invitedCustomerId;
    @SerializedName("InvitingCustomerId")
    private final long invitingCustomerId;
    @SerializedName("Language")
    private final String language;

    /**
     * The argument order is language, event, client, group, invited, inviting. The field clientId
     * goes out under the key CustomerId. Because five longs are adjacent, transposed ids compile
     * without complaint and are sent as given.
     */
    public RemoveFromRelationGroupRequestBody(String language, long eventId, long clientId, long groupId, long invitedCustomerId, long invitingCustomerId) {
        this.language = language;
        this.eventId = eventId;
        this.clientId = clientId;
        this.groupId = groupId;
        this.invitedCustomerId = invitedCustomerId;
        this.invitingCustomerId = invitingCustomerId;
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

    public final long getInvitedCustomerId() {
        return this.invitedCustomerId;
    }

    public final long getInvitingCustomerId() {
        return this.invitingCustomerId;
    }

    public final String getLanguage() {
        return this.language;
    }
}
