/*
 * Request body with final fields that Gson writes as CustomerId, Language and ListingId. It names
 * one listing and the customer making the call.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class ZndCancelListingRequestBody {
    @SerializedName("CustomerId")
    private final long customerId;

    @SerializedName("Language")
    private final String language;

    /**
     * Boxed Long, so null is possible; Gson's default settings then drop the ListingId key instead
     * of writing 0.
     */
    @SerializedName("ListingId")
    private final Long listingId;

    public ZndCancelListingRequestBody(String language, long customerId, Long listingId) {
        this.language = language;
        this.customerId = customerId;
        this.listingId = listingId;
    }

    public final long getCustomerId() {
        return this.customerId;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final Long getListingId() {
        return this.listingId;
    }
}
