/*
 * Maps the response fields Accept and ClientId and turns them into a ClientAuthentificationModel
 * through getResult.
 */
package fr.nordetec.dtticketing.core.model.api;

import fr.nordetec.dtticketing.core.model.ClientAuthentificationModel;
import fr.nordetec.dtticketing.core.model.internal.RequestResult;

import com.google.gson.annotations.SerializedName;

public final class ClientAuthentificationResult extends RequestResult<ClientAuthentificationModel> {

    /**
     * Being primitives, accept and clientId hold false and 0 if Gson leaves them unset.
     */
    @SerializedName(value = "Accept")
    private final boolean accept;

    @SerializedName(value = "ClientId")
    private final long clientId;

    public ClientAuthentificationResult(boolean accept, long clientId) {
        super();
        this.accept = accept;
        this.clientId = clientId;
    }

    @Override
    public ClientAuthentificationModel getResult() {
        // Creates a fresh model from the two stored values on each call.
        return new ClientAuthentificationModel(accept, clientId);
    }

    public final boolean getAccept() {
        return this.accept;
    }

    public final long getClientId() {
        return this.clientId;
    }

}
