/*
 * Reads GiftTicketId into a boxed Long. getResult and getGiftTicketId return that same object,
 * which may be null when the response carries none.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

public final class SetDonTicketResult extends RequestResult<Long> {
    @SerializedName("GiftTicketId")
    private final Long giftTicketId;

    @Override // fr.nordetec.dtticketing.core.model.internal.RequestResult
    public Long getResult() {
        return this.giftTicketId;
    }

    public SetDonTicketResult(Long giftTicketId) {
        this.giftTicketId = giftTicketId;
    }

    public final Long getGiftTicketId() {
        return this.giftTicketId;
    }
}
