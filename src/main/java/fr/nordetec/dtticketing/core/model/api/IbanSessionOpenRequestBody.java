/*
 * Request body pairing a username with a password, written by Gson under the keys username and
 * userpass. Both values are stored as given and read back through getters.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class IbanSessionOpenRequestBody {
    @SerializedName("username")
    private final String username;
    @SerializedName("userpass")
    private final String userpass;

    public IbanSessionOpenRequestBody(String username, String userpass) {
        this.username = username;
        this.userpass = userpass;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getUserpass() {
        return this.userpass;
    }
}
