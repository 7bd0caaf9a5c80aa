package fr.nordetec.dtticketing.core.model.api;

import j5.c_2;

import java.util.List;
import java.util.Map;

public final class UpdateOrderSurveyResponsesRequestBody {
    /**
     * Unlike the other ids, this is a boxed Long, so a null cart id is kept.
     */
    @c_2("CartId")
    private final Long cartId;
    @c_2("EventId")
    private final long eventId;
    @c_2("Language")
    private final String language;
    @c_2("OrderId")
    private final long orderId;
    @c_2("SurveyResponses")
    private final List<Map<String, Object>> surveyResponses;

    /**
     * Accepts lists of maps with any value subtype. The unchecked cast below stores them under the
     * type List<Map<String, Object>>.
     */
    @SuppressWarnings("unchecked")
    public UpdateOrderSurveyResponsesRequestBody(String language, long eventId, long orderId, Long cartId, List<? extends Map<String, ? extends Object>> surveyResponses) {
        this.language = language;
        this.eventId = eventId;
        this.orderId = orderId;
        this.cartId = cartId;
        // The raw-type cast changes only the static type. The caller's list is kept as the same
        // object, not copied, so its later changes show up here.
        this.surveyResponses = (List<Map<String, Object>>) (List) surveyResponses;
    }

    public final Long getCartId() {
        return this.cartId;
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

    public final List<Map<String, Object>> getSurveyResponses() {
        return this.surveyResponses;
    }
}
