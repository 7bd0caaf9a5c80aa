/*
 * Request body naming a session, a category and a ticket count, along with a language, each
 * written by Gson under its SerializedName key.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class ZndGetResaleStatisticsRequestBody {
    @SerializedName("CategoryId")
    private final long categoryId;

    @SerializedName("Language")
    private final String language;

    /**
     * Primitive int, so it is always sent; the constructor applies no range check, so 0 or a
     * negative count goes out exactly as given.
     */
    @SerializedName("NumberOfTickets")
    private final int numberOfTickets;

    @SerializedName("SessionId")
    private final long sessionId;

    public ZndGetResaleStatisticsRequestBody(String language, long sessionId, long categoryId, int numberOfTickets) {
        this.language = language;
        this.sessionId = sessionId;
        this.categoryId = categoryId;
        this.numberOfTickets = numberOfTickets;
    }

    public final long getCategoryId() {
        return this.categoryId;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final int getNumberOfTickets() {
        return this.numberOfTickets;
    }

    public final long getSessionId() {
        return this.sessionId;
    }
}
