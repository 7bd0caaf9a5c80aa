/*
 * Carries the listing id found under the JSON key ListingId and returns it both from getListingId
 * and as the request result.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

public final class ZndCreateListingResult extends RequestResult<Long> {
    /**
     * Boxed Long, so the value stays null when the JSON has no ListingId, instead of defaulting to
     * 0.
     */
    @SerializedName("ListingId")
    private final Long listingId;

    public ZndCreateListingResult(Long listingId) {
        this.listingId = listingId;
    }

    public final Long getListingId() {
        return this.listingId;
    }

    @Override
    public Long getResult() {
        return this.listingId;
    }
}
