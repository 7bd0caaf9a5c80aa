/*
 * Request body naming a session and a category, plus a language, written by Gson under CategoryId,
 * Language and SessionId.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class ZndGetOptionListRequestBody {
    @SerializedName("CategoryId")
    private final long categoryId;

    @SerializedName("Language")
    private final String language;

    @SerializedName("SessionId")
    private final long sessionId;

    /**
     * Takes language, session, then category, unlike the field order; both ids are primitive longs
     * and are always serialized.
     */
    public ZndGetOptionListRequestBody(String language, long sessionId, long categoryId) {
        this.language = language;
        this.sessionId = sessionId;
        this.categoryId = categoryId;
    }

    public final long getCategoryId() {
        return this.categoryId;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final long getSessionId() {
        return this.sessionId;
    }
}
