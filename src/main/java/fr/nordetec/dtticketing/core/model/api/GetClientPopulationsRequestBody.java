package fr.nordetec.dtticketing.core.model.api;

import json.JsonField;

public final class GetClientPopulationsRequestBody {

    @JsonField(value = "Language")
    private final String language;

    @JsonField(value = "RequestType")
    private final int requestType;

    @JsonField(value = "ClientId")
    private final long clientId;

    /**
     * Sent as "EveId", while GetCustomerInformationRequestBody sends its eveId as "EventId". Only
     * the annotation decides the JSON name.
     */
    @JsonField(value = "EveId")
    private final long eveId;

    public GetClientPopulationsRequestBody(String language, int requestType, long clientId, long eveId) {
        super();
        this.language = language;
        this.requestType = requestType;
        this.clientId = clientId;
        this.eveId = eveId;
    }

    public final long getClientId() {
        return this.clientId;
    }

    public final long getEveId() {
        return this.eveId;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final int getRequestType() {
        return this.requestType;
    }

}
