/*
 * Request body that carries no listing id, only the customer, a language, the chosen option price
 * ids and banking information per ticket. Gson writes each field under its SerializedName key, and
 * both lists are stored as the references passed to the constructor, not copied.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.BankingInformationsTicket;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ZndCreateListingRequestBody {
    @SerializedName("BankingInformationsTickets")
    private final List<BankingInformationsTicket> bankingInformationsTickets;

    /**
     * Java name clientId, JSON key CustomerId.
     */
    @SerializedName("CustomerId")
    private final long clientId;

    @SerializedName("Language")
    private final String language;

    /**
     * Written by Gson as a JSON array of numbers; a null list is omitted under Gson's default
     * settings rather than sent as an empty array.
     */
    @SerializedName("OptionPriceIds")
    private final List<Long> optionPriceIds;

    public ZndCreateListingRequestBody(String language, long clientId, List<Long> optionPriceIds, List<BankingInformationsTicket> bankingInformationsTickets) {
        this.language = language;
        this.clientId = clientId;
        this.optionPriceIds = optionPriceIds;
        this.bankingInformationsTickets = bankingInformationsTickets;
    }

    public final List<BankingInformationsTicket> getBankingInformationsTickets() {
        return this.bankingInformationsTickets;
    }

    public final long getClientId() {
        return this.clientId;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final List<Long> getOptionPriceIds() {
        return this.optionPriceIds;
    }
}
