package fr.nordetec.dtticketing.core.model.api;

import j5.c_2;

/**
 * Holds only the session token, stored as passed, including null.
 */
public final class IbanRunProcessRequestBody {
    @c_2("session_token")
    private final String sessionToken;

    public IbanRunProcessRequestBody(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public final String getSessionToken() {
        return this.sessionToken;
    }
}
