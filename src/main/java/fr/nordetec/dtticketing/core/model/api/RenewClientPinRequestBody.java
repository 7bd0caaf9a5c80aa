package fr.nordetec.dtticketing.core.model.api;

import j5.c_2;

public final class RenewClientPinRequestBody {
    @c_2("ClientId")
    private final long clientId;
    @c_2("ClientPin")
    private final String clientPin;
    @c_2("EveId")
    private final long eveId;
    @c_2("Language")
    private final String language;

    /**
     * The order is language, clientId, clientPin, eveId. clientId and eveId are both long, so
     * passing them swapped still compiles.
     */
    public RenewClientPinRequestBody(String language, long clientId, String clientPin, long eveId) {
        this.language = language;
        this.clientId = clientId;
        this.clientPin = clientPin;
        this.eveId = eveId;
    }

    public final long getClientId() {
        return this.clientId;
    }

    public final String getClientPin() {
        return this.clientPin;
    }

    public final long getEveId() {
        return this.eveId;
    }

    public final String getLanguage() {
        return this.language;
    }
}
