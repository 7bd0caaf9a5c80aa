package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GetSubscriberOrdersRequestBody {
    /**
     * The language in which the response should be returned.
     */
    @SerializedName("Language")
    private final String language;

    /**
     * The level of additional information to be returned.
     */
    @SerializedName("AdditionalInformationsToBeReturned")
    private final long additionalInformationsToBeReturned;


    /**
     * The ID of the customer.
     */
    @SerializedName("CustomerId")
    private final long customerId;

    /**
     * The ID of the event.
     */
    @SerializedName("EventId")
    private final long eventId;

    /**
     * The ID of the sport.
     */
    @SerializedName("SportId")
    private final long sportId;

    /**
     * Indicates whether orders with past payments are to be returned.
     */
    @SerializedName("WithPastPayments")
    private final boolean withPastPayments;


    /**
     * @param language:                          The language in which the response should be returned.
     * @param additionalInformationsToBeReturned: The level of additional information to be returned.
     * @param customerId:                        The ID of the customer.
     * @param eventId:                           The ID of the event.
     * @param sportId:                           The ID of the sport.
     * @param withPastPayments:                  Indicates whether orders with past payments are to be returned.
     */
    public GetSubscriberOrdersRequestBody(
            String language,
            long additionalInformationsToBeReturned,
            long customerId,
            long eventId,
            long sportId,
            boolean withPastPayments
    ) {
        // Only language goes through k_2.f. CustomerId, eventId and sportId are longs, so each
        // always holds a number.
        Intrinsics.checkNotNullParameter(language, "language");
        this.language = language;
        // AdditionalInformationsToBeReturned is stored as given, with no range check on the level.
        this.additionalInformationsToBeReturned = additionalInformationsToBeReturned;
        this.customerId = customerId;
        this.eventId = eventId;
        this.sportId = sportId;
        // WithPastPayments is a primitive boolean, so it is always true or false and has no absent
        // state.
        this.withPastPayments = withPastPayments;
    }

    /**
     * @return The level of additional information to be returned.
     */
    public final long getAdditionalInformationsToBeReturned() {
        return additionalInformationsToBeReturned;
    }

    /**
     * @return The ID of the customer.
     */
    public final long getCustomerId() {
        return customerId;
    }

    /**
     * @return The ID of the event.
     */
    public final long getEventId() {
        return eventId;
    }

    /**
     * @return The language in which the response should be returned.
     */
    public final String getLanguage() {
        return language;
    }

    /**
     * @return The ID of the sport.
     */
    public final long getSportId() {
        return sportId;
    }

    /**
     * @return Indicates whether orders with past payments are to be returned.
     */
    public final boolean getWithPastPayments() {
        return withPastPayments;
    }
}
