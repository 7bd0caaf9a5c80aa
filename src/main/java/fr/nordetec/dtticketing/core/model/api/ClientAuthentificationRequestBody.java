/*
 * Immutable request body serialized by Gson to authenticate a client by email and password, with
 * the language sent under the Language key.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class ClientAuthentificationRequestBody {

    @SerializedName(value = "Language")
    private final String language;

    /**
     * Sent under the key Email as given; no format check is made here.
     */
    @SerializedName(value = "Email")
    private final String email;

    @SerializedName(value = "Password")
    private final String password;

    public ClientAuthentificationRequestBody(String language, String email, String password) {
        super();
        this.language = language;
        this.email = email;
        this.password = password;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getPassword() {
        return this.password;
    }

}
