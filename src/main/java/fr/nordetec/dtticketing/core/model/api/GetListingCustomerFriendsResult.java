package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.ListingFriendModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Unlike the other list results here, the type argument is the concrete ArrayList with no
 * wildcard, so getResult must return exactly ArrayList<ListingFriendModel>. Clients is not passed
 * to k_2.f and may be null.
 */
public final class GetListingCustomerFriendsResult extends RequestResult<ArrayList<ListingFriendModel>> {

    /**
     * The list of the customer's friends.
     */
    @SerializedName("Clients")
    private final ArrayList<ListingFriendModel> clients;

    /**
     * @param clients: The list of the customer's friends.
     */
    public GetListingCustomerFriendsResult(ArrayList<ListingFriendModel> clients) {
        this.clients = clients;
    }

    /**
     * @return The list of the customer's friends.
     */
    public final ArrayList<ListingFriendModel> getClients() {
        return clients;
    }

    @Override
    public ArrayList<ListingFriendModel> getResult() {
        return clients;
    }
}
