/*
 * Immutable login request body serialized by Gson, sending language, login and password under the
 * JSON keys Language, Login and Password.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class AuthenticateRequestBody {

    @SerializedName(value = "Language")
    private final String language;

    @SerializedName(value = "Login")
    private final String login;

    @SerializedName(value = "Password")
    private final String password;

    /**
     * Arguments are stored as given with no checks; by default Gson leaves null fields out of the
     * JSON.
     */
    public AuthenticateRequestBody(String language, String login, String password) {
        super();
        this.language = language;
        this.login = login;
        this.password = password;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getLogin() {
        return this.login;
    }

    public final String getPassword() {
        return this.password;
    }
}
