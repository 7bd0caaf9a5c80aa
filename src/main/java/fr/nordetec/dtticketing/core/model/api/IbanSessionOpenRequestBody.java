package fr.nordetec.dtticketing.core.model.api;

import j5.c_2;

public final class IbanSessionOpenRequestBody {
    @c_2("username")
    private final String username;
    @c_2("userpass")
    private final String userpass;

    /**
     * Both arguments are Strings, so swapping username and userpass still compiles. The argument
     * order must match.
     */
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
