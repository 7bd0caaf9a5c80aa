package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.OrderModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Orders is not passed to k_2.f and may be null. GetResult returns the same list as getOrders,
 * with no copy.
 */
public final class GetTicketInfoResult extends RequestResult<List<? extends OrderModel>> {
    /**
     * Information about the ticket orders.
     */
    @SerializedName("Orders")
    private final List<OrderModel> orders;

    /**
     * @param orders: Information about the ticket orders.
     */
    public GetTicketInfoResult(List<OrderModel> orders) {
        this.orders = orders;
    }

    /**
     * @return Information about the ticket orders.
     */
    public final List<OrderModel> getOrders() {
        return orders;
    }

    @Override
    public List<OrderModel> getResult() {
        return orders;
    }
}
