/*
 * Immutable body for a user-picture request. Gson writes its five string fields under the
 * snake_case keys in their annotations, and each getter returns what the constructor stored.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class GetUserPictureRequestBody {
    @SerializedName("num_client")
    private final String numClient;
    @SerializedName("num_commande")
    private final String numCommande;
    @SerializedName("num_societe")
    private final String numSociete;
    @SerializedName("session_token")
    private final String sessionToken;
    @SerializedName("type_piece")
    private final String typePiece;

    /**
     * Parameters come in a different order from the fields: session token, piece type, client,
     * company, then order. All five are Strings, so swapping two of them still compiles, and
     * nothing is checked before storing.
     */
    public GetUserPictureRequestBody(String sessionToken, String typePiece, String numClient, String numSociete, String numCommande) {
        this.sessionToken = sessionToken;
        this.typePiece = typePiece;
        this.numClient = numClient;
        this.numSociete = numSociete;
        this.numCommande = numCommande;
    }

    public final String getNumClient() {
        return this.numClient;
    }

    public final String getNumCommande() {
        return this.numCommande;
    }

    public final String getNumSociete() {
        return this.numSociete;
    }

    public final String getSessionToken() {
        return this.sessionToken;
    }

    public final String getTypePiece() {
        return this.typePiece;
    }
}
