/*
 * Request body that turns ticket support on or off for a season-ticket line. It carries the
 * client, order-product and session ids as primitive longs, the EnableTicket flag and a language,
 * all under PascalCase keys.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class SetClientSeasonTicketSupportRequestBody {
    @SerializedName("ClientId")
    private final long clientId;
    @SerializedName("EnableTicket")
    private final boolean enableTicket;
    @SerializedName("Language")
    private final String language;
    @SerializedName("OrderProductId")
    private final long orderProductId;
    @SerializedName("SessionId")
    private final long sessionId;

    /**
     * The boolean comes last, after three adjacent longs. enableTicket is primitive, so it is
     * always serialized, and false is sent explicitly rather than omitted.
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
