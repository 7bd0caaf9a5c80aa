package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request body for e-ticket printing. The c_2 names are fixed strings, so renaming a field does
 * not change them. The event field here is sent as "EveId", not "EventId" as in some other request
 * bodies.
 */
public final class GetETicketRequestBody {
    /**
     * The language in which the response should be returned.
     */
    @SerializedName("Language")
    private final String language;

    /**
     * The ID of the event.
     */
    @SerializedName("EveId")
    private final long eveId;

    /**
     * The ID of the customer.
     */
    @SerializedName("ClientId")
    private final long clientId;

    /**
     * The printing format.
     */
    @SerializedName("PrintingFormat")
    private final String printingFormat;

    /**
     * Indicates whether to provide only the URL in the response.
     */
    @SerializedName("UrlOnly")
    private final boolean urlOnly;

    /**
     * Indicates whether to send a single file.
     */
    @SerializedName("SingleFile")
    private final boolean singleFile;

    /**
     * A list of tickets for which e-tickets are to be printed.
     */
    @SerializedName("TicketList")
    private final List<String> ticketList;

    /**
     * @param language:      The language in which the response should be returned.
     * @param eveId:         The ID of the event.
     * @param clientId:      The ID of the customer.
     * @param printingFormat: The printing format.
     * @param urlOnly:       Indicates whether to provide only the URL in the response.
     * @param singleFile:    Indicates whether to send a single file.
     * @param ticketList:    A list of tickets for which e-tickets are to be printed.
     */
    public GetETicketRequestBody(
            String language,
            long eveId,
            long clientId,
            String printingFormat,
            boolean urlOnly,
            boolean singleFile,
            List<String> ticketList
    ) {
        // Language, printingFormat and ticketList go through k_2.f. EveId and clientId are longs
        // and cannot be null. An empty ticketList is not rejected here.
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(printingFormat, "printingFormat");
        Intrinsics.checkNotNullParameter(ticketList, "ticketList");
        this.language = language;
        this.eveId = eveId;
        this.clientId = clientId;
        this.printingFormat = printingFormat;
        this.urlOnly = urlOnly;
        this.singleFile = singleFile;
        this.ticketList = ticketList;
    }

    /**
     * @return The ID of the customer.
     */
    public final long getClientId() {
        return clientId;
    }

    /**
     * @return The ID of the event.
     */
    public final long getEveId() {
        return eveId;
    }

    /**
     * @return The language in which the response should be returned.
     */
    public final String getLanguage() {
        return language;
    }

    /**
     * @return The printing format.
     */
    public final String getPrintingFormat() {
        return printingFormat;
    }

    /**
     * @return Indicates whether to send a single file.
     */
    public final boolean getSingleFile() {
        return singleFile;
    }

    /**
     * @return A list of tickets for which e-tickets are to be printed.
     */
    public final List<String> getTicketList() {
        // Returns the stored list itself, so a caller that changes it changes this body too.
        return ticketList;
    }

    /**
     * @return Indicates whether to provide only the URL in the response.
     */
    public final boolean getUrlOnly() {
        return urlOnly;
    }
}
