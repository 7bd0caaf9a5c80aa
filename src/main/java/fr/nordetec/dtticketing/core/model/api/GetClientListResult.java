/*
 * Maps the Customers array of the response into an ArrayList of CustomerModel, which both
 * getResult and getCustomers return.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.CustomerModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class GetClientListResult extends RequestResult<ArrayList<CustomerModel>> {

    @SerializedName(value = "Customers")
    private final ArrayList<CustomerModel> customers;

    @Override
    public ArrayList<CustomerModel> getResult() {
        // Returns the stored list itself, not a copy, so every caller shares the list that
        // getCustomers also returns.
        return customers;
    }

    public GetClientListResult(ArrayList<CustomerModel> customers) {
        super();
        this.customers = customers;
    }

    public final ArrayList<CustomerModel> getCustomers() {
        return this.customers;
    }

}
