/*
 * Request body asking to terminate a season order line. Gson writes the customer, event, order and
 * order-product ids as primitive longs, so each is always present, together with Language under
 * PascalCase keys.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class RequestSeasonOrderTerminationRequestBody {
    @SerializedName("CustomerId")
    private final long customerId;
    @SerializedName("EventId")
    private final long eventId;
    @SerializedName("Language")
    private final String language;
    @SerializedName("OrderId")
    private final long orderId;
    @SerializedName("OrderProductId")
    private final long orderProductId;

    /**
     * Parameters run in this order: language, event, customer, order, order product. With four
     * adjacent longs, mixing up the order id and the order-product id still compiles, and the
     * wrong values are sent as given.
     */
    public RequestSeasonOrderTerminationRequestBody(String language, long eventId, long customerId, long orderId, long orderProductId) {
        this.language = language;
        this.eventId = eventId;
        this.customerId = customerId;
        this.orderId = orderId;
        this.orderProductId = orderProductId;
    }

    public final long getCustomerId() {
        return this.customerId;
    }

    public final long getEventId() {
        return this.eventId;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final long getOrderId() {
        return this.orderId;
    }

    public final long getOrderProductId() {
        return this.orderProductId;
    }
}
