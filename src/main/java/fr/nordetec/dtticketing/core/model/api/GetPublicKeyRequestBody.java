package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GetPublicKeyRequestBody {

    /**
     * The language in which the response should be returned.
     */
    @SerializedName("Language")
    private final String language;

    /**
     * The login of the customer.
     */
    @SerializedName("Login")
    private final String login;

    /**
     * @param language: The language in which the response should be returned.
     * @param login:    The login of the customer.
     */
    public GetPublicKeyRequestBody(String language, String login) {
        // Both fields go through k_2.f. This body has no numeric fields, so language and login are
        // all it checks.
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(login, "login");
        this.language = language;
        this.login = login;
    }

    /**
     * @return The language in which the response should be returned.
     */
    public final String getLanguage() {
        return language;
    }

    /**
     * @return The login of the customer.
     */
    public final String getLogin() {
        return login;
    }
}
