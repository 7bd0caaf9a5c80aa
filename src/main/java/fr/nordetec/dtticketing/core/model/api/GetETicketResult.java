/*
 * Holds the TicketFileInfo list that Gson maps from an e-ticket response, and hands it out both
 * through its own getter and as the RequestResult value.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.TicketFileInfoModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GetETicketResult extends RequestResult<List<? extends TicketFileInfoModel>> {

    /**
     * The response to the e-ticket request.
     */
    @SerializedName("TicketFileInfo")
    private final List<TicketFileInfoModel> ticketFileInfo;

    public GetETicketResult(List<TicketFileInfoModel> ticketFileInfo) {
        // The list is stored as passed, with no copy or null check.
        this.ticketFileInfo = ticketFileInfo;
    }

    /**
     * @return The response to the e-ticket request.
     */
    public final List<TicketFileInfoModel> getTicketFileInfo() {
        return ticketFileInfo;
    }

    @Override
    public List<TicketFileInfoModel> getResult() {
        // Returns the same list as getTicketFileInfo; List<TicketFileInfoModel> is a subtype of
        // the declared List<? extends TicketFileInfoModel>.
        return ticketFileInfo;
    }
}
