package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

import z8.k_2;

/**
 * Carries only the language, which goes through k_2.f in the constructor; that is the only check
 * this body makes.
 */
public final class GetEventByUserRequestBody {

    /**
     * The language in which the response should be returned.
     */
    @SerializedName("Language")
    private final String language;

    /**
     * @param language: The language in which the response should be returned.
     */
    public GetEventByUserRequestBody(String language) {
        k_2.f(language, "language");
        this.language = language;
    }

    /**
     * @return The language in which the response should be returned.
     */
    public final String getLanguage() {
        return language;
    }
}
