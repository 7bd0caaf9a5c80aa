/*
 * Holds an auth token string and its expiration date text, converting the date to a long once on
 * first request and caching it.
 */
package fr.nordetec.dtticketing.core.model;

import app.preferences.DateParser;

public final class TokenModel {

    private final String expirationDate;

    private final String token;

    // Parsed lazily from expirationDate; 0 means not parsed yet
    private long expirationDateLong;

    public TokenModel(String expirationDate, String token) {
        super();
        this.expirationDate = expirationDate;
        this.token = token;
    }

    public final long getExpirationDate() {
        // A parsed value of exactly 0 cannot be told apart from not parsed yet, so it is parsed
        // again on each call.
        if(this.expirationDateLong == 0L) {
            this.expirationDateLong = DateParser.parse(this.expirationDate);
        }
        return this.expirationDateLong;
    }

    public final String getToken() {
        return this.token;
    }

}
