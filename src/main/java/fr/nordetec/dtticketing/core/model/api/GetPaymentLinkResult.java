package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

/**
 * The c_2 name "URL" is also used by GetSeasonTicketECardResult. GeneratedLink is not passed to
 * k_2.f, so getResult may return null.
 */
public final class GetPaymentLinkResult extends RequestResult<String> {

    /**
     * The link generated for the request to make a payment.
     */
    @SerializedName("URL")
    private final String generatedLink;

    /**
     * @param generatedLink: The link generated for the request to make a payment.
     */
    public GetPaymentLinkResult(String generatedLink) {
        this.generatedLink = generatedLink;
    }

    /**
     * @return The link generated for the request to make a payment.
     */
    public final String getGeneratedLink() {
        return generatedLink;
    }

    @Override
    public String getResult() {
        return generatedLink;
    }
}
