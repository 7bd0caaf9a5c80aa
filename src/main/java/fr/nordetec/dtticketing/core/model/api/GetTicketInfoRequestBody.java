package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mixes primitive and boxed fields. EveId and requestType always hold a value, while ticketId,
 * clientId and isPastTicketsActive are boxed and may be null.
 */
public final class GetTicketInfoRequestBody {

    /**
     * The language in which the response should be returned.
     */
    @SerializedName("Language")
    private final String language;

    /**
     * The request type.
     */
    @SerializedName("RequestType")
    private final int requestType;

    /**
     * The ID of the event.
     */
    @SerializedName("EveId")
    private final long eveId;

    /**
     * The ID of the ticket.
     */
    @SerializedName("TicketId")
    private final Long ticketId;

    /**
     * The ID of the customer.
     */
    @SerializedName("ClientId")
    private final Long clientId;

    /**
     * Indicates whether past tickets are active.
     */
    @SerializedName("IsPastTicketsActive")
    private final Boolean isPastTicketsActive;

    /**
     * @param language:             The language in which the response should be returned.
     * @param requestType:          The request type.
     * @param eveId:                The ID of the event.
     * @param ticketId:             The ID of the ticket.
     * @param clientId:             The ID of the customer.
     * @param isPastTicketsActive: Indicates whether past tickets are active.
     */
    public GetTicketInfoRequestBody(
            String language,
            int requestType,
            long eveId,
            Long ticketId,
            Long clientId,
            Boolean isPastTicketsActive
    ) {
        // Only language goes through k_2.f; the boxed parameters are stored as given, null
        // included.
        Intrinsics.checkNotNullParameter(language, "language");
        this.language = language;
        // RequestType is an int stored without a range check.
        this.requestType = requestType;
        this.eveId = eveId;
        this.ticketId = ticketId;
        this.clientId = clientId;
        this.isPastTicketsActive = isPastTicketsActive;
    }

    /**
     * @return The ID of the customer.
     */
    public final Long getClientId() {
        return clientId;
    }

    /**
     * @return The ID of the event.
     */
    public final long getEveId() {
        return eveId;
    }

    /**
     * @return The language in which the response should be returned.
     */
    public final String getLanguage() {
        return language;
    }

    /**
     * @return The request type.
     */
    public final int getRequestType() {
        return requestType;
    }

    /**
     * @return The ID of the ticket.
     */
    public final Long getTicketId() {
        return ticketId;
    }


    /**
     * @return Indicates whether past tickets are active.
     */
    public final Boolean isPastTicketsActive() {
        // Returns the boxed Boolean itself, so a caller that unboxes it to boolean gets a
        // NullPointerException when it is null.
        return isPastTicketsActive;
    }
}
