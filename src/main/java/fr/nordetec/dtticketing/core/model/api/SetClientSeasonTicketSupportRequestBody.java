package fr.nordetec.dtticketing.core.model.api;

import j5.c_2;

public final class SetClientSeasonTicketSupportRequestBody {
    @c_2("ClientId")
    private final long clientId;
    @c_2("EnableTicket")
    private final boolean enableTicket;
    @c_2("Language")
    private final String language;
    @c_2("OrderProductId")
    private final long orderProductId;
    @c_2("SessionId")
    private final long sessionId;

    /**
     * The order is language, clientId, orderProductId, sessionId, enableTicket. The three longs
     * can be swapped without a compile error.
     */
    public SetClientSeasonTicketSupportRequestBody(String language, long clientId, long orderProductId, long sessionId, boolean enableTicket) {
        this.language = language;
        this.clientId = clientId;
        this.orderProductId = orderProductId;
        this.sessionId = sessionId;
        this.enableTicket = enableTicket;
    }

    public final long getClientId() {
        return this.clientId;
    }

    public final boolean getEnableTicket() {
        return this.enableTicket;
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
}
