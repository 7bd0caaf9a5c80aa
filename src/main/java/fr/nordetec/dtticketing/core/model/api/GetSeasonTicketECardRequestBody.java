package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * The season ticket is identified by orderProductId, carried under the c_2 name "OrderProductId".
 */
public final class GetSeasonTicketECardRequestBody {

    /**
     * The language in which the response should be returned.
     */
    @SerializedName("Language")
    private final String language;

    /**
     * The ID of the customer.
     */
    @SerializedName("CustomerId")
    private final long customerId;

    /**
     * The ID of the seasonticket.
     */
    @SerializedName("OrderProductId")
    private final long orderProductId;

    /**
     * @param language:       The language in which the response should be returned.
     * @param customerId:     The ID of the customer.
     * @param orderProductId: The ID of the seasonticket.
     */
    public GetSeasonTicketECardRequestBody(
            String language,
            long customerId,
            long orderProductId
    ) {
        // Only language goes through k_2.f. CustomerId and orderProductId are longs, so each
        // always holds a number.
        Intrinsics.checkNotNullParameter(language, "language");
        this.language = language;
        this.customerId = customerId;
        this.orderProductId = orderProductId;
    }

    /**
     * @return The ID of the customer.
     */
    public final long getCustomerId() {
        return customerId;
    }

    /**
     * @return The language in which the response should be returned.
     */
    public final String getLanguage() {
        return language;
    }

    /**
     * @return The ID of the seasonticket.
     */
    public final long getOrderProductId() {
        return orderProductId;
    }
}
