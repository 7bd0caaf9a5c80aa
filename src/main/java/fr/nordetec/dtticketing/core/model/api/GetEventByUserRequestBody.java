package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(language, "language");
        this.language = language;
    }

    /**
     * @return The language in which the response should be returned.
     */
    public final String getLanguage() {
        return language;
    }
}
