package fr.nordetec.dtticketing.core.model.api;

import j5.c_2;

public final class RemoveFromRelationGroupRequestBody {
    /**
     * The field is named clientId but annotated "CustomerId". Keep the two apart when renaming
     * either one.
     */
    @c_2("CustomerId")
    private final long clientId;
    @c_2("EventId")
    private final long eventId;
    @c_2("GroupId")
    private final long groupId;
    @c_2("InvitedCustomerId")
    private final long invitedCustomerId;
    @c_2("InvitingCustomerId")
    private final long invitingCustomerId;
    @c_2("Language")
    private final String language;

    /**
     * After language, five longs follow: eventId, clientId, groupId, invitedCustomerId,
     * invitingCustomerId. Passing any two of them swapped still compiles.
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
