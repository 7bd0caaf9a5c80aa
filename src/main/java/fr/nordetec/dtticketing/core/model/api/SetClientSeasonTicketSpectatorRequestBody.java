package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.internal.SpectatorModel;

import j5.c_2;

public final class SetClientSeasonTicketSpectatorRequestBody {
    @c_2("ClientId")
    private final long clientId;
    @c_2("Language")
    private final String language;
    @c_2("OrderProductId")
    private final long orderProductId;
    @c_2("SessionId")
    private final long sessionId;
    /**
     * The spectator model is stored as passed, so later changes the caller makes to it show up
     * here.
     */
    @c_2("Spectator")
    private final SpectatorModel spectator;

    /**
     * The order is language, clientId, orderProductId, sessionId, spectator. The three longs can
     * be swapped without a compile error.
     */
    public SetClientSeasonTicketSpectatorRequestBody(String language, long clientId, long orderProductId, long sessionId, SpectatorModel spectator) {
        this.language = language;
        this.clientId = clientId;
        this.orderProductId = orderProductId;
        this.sessionId = sessionId;
        this.spectator = spectator;
    }

    public final long getClientId() {
        return this.clientId;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final long getOrderProductId() {
        return this.orderProductId;
    }

    public final long getSessionId() {
        return this.sessionId;
    }

    public final SpectatorModel getSpectator() {
        return this.spectator;
    }
}
