/*
 * Maps the Orders array of the response and returns it as the result list.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.OrderModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GetClientSeasonTicketResult extends RequestResult<List<? extends OrderModel>> {

    @SerializedName(value = "Orders")
    private final List<OrderModel> orders;

    /**
     * Narrows the declared List<? extends OrderModel> to List<OrderModel>, which Java allows for
     * an override; the list is returned without copying.
     */
    @Override
    public List<OrderModel> getResult() {
        return orders;
    }

    public GetClientSeasonTicketResult(List<OrderModel> orders) {
        super();
        this.orders = orders;
    }

    public final List<OrderModel> getOrders() {
        return this.orders;
    }

}
