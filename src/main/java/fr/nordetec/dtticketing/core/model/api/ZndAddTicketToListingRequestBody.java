/*
 * Request body pairing one listing and a customer with banking information for each ticket,
 * written by Gson under the keys in the SerializedName annotations. Its fields are final, but the
 * ticket list is kept as the ArrayList reference the caller passed, so any later change to that
 * list shows up in the serialized body.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.BankingInformationsTicket;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ZndAddTicketToListingRequestBody {
    @SerializedName("BankingInformationsTickets")
    private final ArrayList<BankingInformationsTicket> bankingInformationsTickets;

    /**
     * Named clientId in Java but serialized as CustomerId, the same key the other listing bodies
     * use for their customerId field.
     */
    @SerializedName("CustomerId")
    private final long clientId;

    @SerializedName("Language")
    private final String language;

    /**
     * Primitive long, so it is always written and an unset id goes out as 0 rather than being
     * omitted.
     */
    @SerializedName("ListingId")
    private final long listingId;

    public ZndAddTicketToListingRequestBody(String language, long clientId, long listingId, ArrayList<BankingInformationsTicket> bankingInformationsTickets) {
        this.language = language;
        this.clientId = clientId;
        this.listingId = listingId;
        this.bankingInformationsTickets = bankingInformationsTickets;
    }

    public final ArrayList<BankingInformationsTicket> getBankingInformationsTickets() {
        return this.bankingInformationsTickets;
    }

    public final long getClientId() {
        return this.clientId;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final long getListingId() {
        return this.listingId;
    }
}
