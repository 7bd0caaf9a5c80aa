package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

public final class GetSeasonTicketECardResult extends RequestResult<String> {

    /**
     * The URL value (URL address) provided by the API.
     */
    @SerializedName("URL")
    private final String url;

    /**
     * @param url: The URL value (URL address) provided by the API.
     */
    public GetSeasonTicketECardResult(String url) {
        // Url is not passed to k_2.f, so it may be null, and getResult returns it as is.
        this.url = url;
    }

    /**
     * @return The URL value (URL address) provided by the API.
     */
    public final String getUrl() {
        return url;
    }

    @Override
    public String getResult() {
        return url;
    }
}
