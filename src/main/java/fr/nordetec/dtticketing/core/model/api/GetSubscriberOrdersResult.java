package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.SubscriptionOrderModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The list is read under the c_2 name "Orders", the same name GetTicketInfoResult uses for its
 * OrderModel list. The element types differ, so the two results are not interchangeable.
 */
public final class GetSubscriberOrdersResult extends RequestResult<List<? extends SubscriptionOrderModel>> {

    /**
     * The subscription orders of the subscriber.
     */
    @SerializedName("Orders")
    private final List<SubscriptionOrderModel> subscriptionOrders;

    /**
     * @param subscriptionOrders: The subscription orders of the subscriber.
     */
    public GetSubscriberOrdersResult(List<SubscriptionOrderModel> subscriptionOrders) {
        this.subscriptionOrders = subscriptionOrders;
    }

    /**
     * @return The subscription orders of the subscriber.
     */
    public final List<SubscriptionOrderModel> getSubscriptionOrders() {
        return subscriptionOrders;
    }


    /**
     * Returns the stored list without a copy or a null check.
     */
    @Override
    public List<SubscriptionOrderModel> getResult() {
        return subscriptionOrders;
    }
}
