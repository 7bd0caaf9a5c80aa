package fr.nordetec.dtticketing.core.model.api;

import j5.c_2;

public final class RequestSeasonOrderTerminationRequestBody {
    @c_2("CustomerId")
    private final long customerId;
    @c_2("EventId")
    private final long eventId;
    @c_2("Language")
    private final String language;
    @c_2("OrderId")
    private final long orderId;
    @c_2("OrderProductId")
    private final long orderProductId;

    /**
     * After language come four longs: eventId, customerId, orderId, orderProductId. A swapped pair
     * compiles, so every call must follow this order.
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
