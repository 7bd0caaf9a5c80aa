package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body for a payment link. PaymentIds carries the c_2 name
 * "ScheduledPaymentIdsToBeRegularized" and successCallbackUrl carries "CallbackURL". These strings
 * stay as they are when the fields are renamed.
 */
public final class GetPaymentLinkRequestBody {

    /**
     * The language in which the response should be returned.
     */
    @SerializedName("Language")
    private final String language;

    /**
     * The amount to be paid through the payment link.
     */
    @SerializedName("Amount")
    private final BigDecimal amount;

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
     * The ID of the order.
     */
    @SerializedName("OrderId")
    private final long orderId;

    /**
     * The unique identifiers of the scheduled payments to be settled by this payment.
     */
    @SerializedName("ScheduledPaymentIdsToBeRegularized")
    private final List<Long> paymentIds;

    /**
     * The callback URL used when the payment is successful.
     */
    @SerializedName("CallbackURL")
    private final String successCallbackUrl;

    /**
     * @param language:           The language in which the response should be returned.
     * @param amount:             The amount to be paid through the payment link.
     * @param customerId:         The ID of the customer.
     * @param eventId:            The ID of the event.
     * @param orderId:            The ID of the order.
     * @param paymentIds:         The unique identifiers of the scheduled payments to be settled by this payment.
     * @param successCallbackUrl: The callback URL used when the payment is successful.
     */
    public GetPaymentLinkRequestBody(
            String language,
            BigDecimal amount,
            long customerId,
            long eventId,
            long orderId,
            List<Long> paymentIds,
            String successCallbackUrl
    ) {
        // Language, amount, paymentIds and successCallbackUrl go through k_2.f. The three IDs are
        // longs and cannot be null. An empty paymentIds list is not rejected here.
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(paymentIds, "paymentIds");
        Intrinsics.checkNotNullParameter(successCallbackUrl, "successCallbackUrl");
        this.language = language;
        // Amount is a BigDecimal, so a value such as 19.99 is kept exactly, without the binary
        // rounding a double would bring. Its scale and sign are not checked here.
        this.amount = amount;
        this.customerId = customerId;
        this.eventId = eventId;
        this.orderId = orderId;
        this.paymentIds = paymentIds;
        this.successCallbackUrl = successCallbackUrl;
    }

    /**
     * @return The amount to be paid through the payment link.
     */
    public final BigDecimal getAmount() {
        return amount;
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
     * @return The ID of the order.
     */
    public final long getOrderId() {
        return orderId;
    }

    /**
     * @return The unique identifiers of the scheduled payments to be settled by this payment.
     */
    public final List<Long> getPaymentIds() {
        // Returns the stored list itself, so changes by the caller show in this body.
        return paymentIds;
    }

    /**
     * @return The callback URL used when the payment is successful.
     */
    public final String getSuccessCallbackUrl() {
        return successCallbackUrl;
    }
}
