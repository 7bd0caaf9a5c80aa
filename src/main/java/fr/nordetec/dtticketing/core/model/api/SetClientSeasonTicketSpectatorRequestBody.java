/*
 * Request body that assigns a spectator to a season-ticket line. It holds the client,
 * order-product and session ids as primitive longs, plus a language and a SpectatorModel. Gson
 * serializes the SpectatorModel as a nested JSON object under Spectator.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.internal.SpectatorModel;

import com.google.gson.annotations.SerializedName;

public final class SetClientSeasonTicketSpectatorRequestBody {
    @SerializedName("ClientId")
    private final long clientId;
    @SerializedName("Language")
    private final String language;
    @SerializedName("OrderProductId")
    private final long orderProductId;
    @SerializedName("SessionId")
    private final long sessionId;
    @SerializedName("Spectator")
    private final SpectatorModel spectator;

    /**
     * Parameters run language, client, order product, session, spectator. The three longs are
     * adjacent, so transposing them compiles silently. The spectator reference is stored as is,
     * without any copy.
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
