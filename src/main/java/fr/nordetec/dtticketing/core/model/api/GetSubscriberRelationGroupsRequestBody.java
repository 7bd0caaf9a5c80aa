package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * The field clientId carries the c_2 name "CustomerId", whereas GetETicketRequestBody and
 * GetListingCustomerFriendsRequestBody use "ClientId". Keep each string as it is when renaming
 * fields.
 */
public final class GetSubscriberRelationGroupsRequestBody {
    /**
     * The language in which the response should be returned.
     */
    @SerializedName("Language")
    private final String language;

    /**
     * The ID of the event.
     */
    @SerializedName("EventId")
    private final long eventId;

    /**
     * The ID of the customer.
     */
    @SerializedName("CustomerId")
    private final long clientId;

    /**
     * The ID of the group.
     */
    @SerializedName("GroupId")
    private final long groupId;

    /**
     * @param language: The language in which the response should be returned.
     * @param eventId: The ID of the event.
     * @param clientId: The ID of the customer.
     * @param groupId: The ID of the group.
     */
    public GetSubscriberRelationGroupsRequestBody(String language, long eventId, long clientId, long groupId) {
        // Only language goes through k_2.f. EventId, clientId and groupId are longs and cannot be
        // null.
        Intrinsics.checkNotNullParameter(language, "language");
        this.language = language;
        this.eventId = eventId;
        this.clientId = clientId;
        this.groupId = groupId;
    }

    /**
     * @return  The ID of the customer.
     */
    public final long getClientId() {
        return clientId;
    }

    /**
     * @return The ID of the event.
     */
    public final long getEventId() {
        return eventId;
    }

    /**
     * @return The ID of the group.
     */
    public final long getGroupId() {
        return groupId;
    }

    /**
     * @return The language in which the response should be returned.
     */
    public final String getLanguage() {
        return language;
    }
}
