/*
 * Immutable request body serialized by Gson to check a customer's PIN for an event, carrying the
 * language, event id, customer id and the PIN string.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class CheckCustomerPinRequestBody {

    @SerializedName(value = "Language")
    private final String language;

    @SerializedName(value = "EventId")
    private final long eventId;

    @SerializedName(value = "CustomerId")
    private final long clientId;

    @SerializedName(value = "PIN")
    private final String clientPin;

    /**
     * The customerId and customerPin parameters fill the clientId and clientPin fields, which Gson
     * sends as CustomerId and PIN.
     */
    public CheckCustomerPinRequestBody(String language, long eventId, long customerId, String customerPin) {
        super();
        this.language = language;
        this.eventId = eventId;
        this.clientId = customerId;
        this.clientPin = customerPin;
    }

    public final long getClientId() {
        return this.clientId;
    }

    public final String getClientPin() {
        return this.clientPin;
    }

    public final long getEventId() {
        return this.eventId;
    }

    public final String getLanguage() {
        return this.language;
    }

}
