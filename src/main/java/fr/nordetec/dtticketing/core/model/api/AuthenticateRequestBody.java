package fr.nordetec.dtticketing.core.model.api;

import json.JsonField;

/**
 * All fields are final, so each request body is built once with its login and password and never
 * changed.
 */
public final class AuthenticateRequestBody {

    @JsonField(value = "Language")
    private final String language;

    @JsonField(value = "Login")
    private final String login;

    @JsonField(value = "Password")
    private final String password;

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
