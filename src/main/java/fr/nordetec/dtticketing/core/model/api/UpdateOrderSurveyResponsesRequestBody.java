/*
 * Request body that sends survey answers for an order. Each list element is a map that Gson writes
 * as a JSON object. These sit alongside EventId, OrderId, Language and a CartId that, as a boxed
 * Long, may be null.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public final class UpdateOrderSurveyResponsesRequestBody {
    @SerializedName("CartId")
    private final Long cartId;
    @SerializedName("EventId")
    private final long eventId;
    @SerializedName("Language")
    private final String language;
    @SerializedName("OrderId")
    private final long orderId;
    @SerializedName("SurveyResponses")
    private final List<Map<String, Object>> surveyResponses;

    @SuppressWarnings("unchecked")
    public UpdateOrderSurveyResponsesRequestBody(String language, long eventId, long orderId, Long cartId, List<? extends Map<String, ? extends Object>> surveyResponses) {
        this.language = language;
        this.eventId = eventId;
        this.orderId = orderId;
        this.cartId = cartId;
        // The double cast through a raw List lets a list whose maps hold narrower value types be
        // stored as List<Map<String, Object>>. No copy is made, so the field refers to the
        // caller's own list. The cast is unchecked, hence the suppressed warning.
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
