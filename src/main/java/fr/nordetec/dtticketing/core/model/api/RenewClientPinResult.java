/*
 * Reads the NewClientPin JSON field into a String. getResult and getNewClientPin return that same
 * value, so the generic result path yields the PIN directly.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

public final class RenewClientPinResult extends RequestResult<String> {
    @SerializedName("NewClientPin")
    private final String newClientPin;

    @Override // fr.nordetec.dtticketing.core.model.internal.RequestResult
    public String getResult() {
        return this.newClientPin;
    }

    public RenewClientPinResult(String newClientPin) {
        this.newClientPin = newClientPin;
    }

    public final String getNewClientPin() {
        return this.newClientPin;
    }
}
