/*
 * Request body that carries an email address and a language, written under Email and Language. The
 * constructor takes the language first, then the email, and stores both unchanged.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class RetrievePasswordRequestBody {
    @SerializedName("Email")
    private final String email;
    @SerializedName("Language")
    private final String language;

    public RetrievePasswordRequestBody(String language, String email) {
        this.language = language;
        this.email = email;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getLanguage() {
        return this.language;
    }
}
