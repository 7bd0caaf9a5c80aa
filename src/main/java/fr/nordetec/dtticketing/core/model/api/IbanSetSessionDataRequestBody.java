/*
 * Inner payload of a session-data request, made of seven String fields. Gson writes each one under
 * the snake_case key in its annotation. The date, piece list and process mode are kept as plain
 * strings, with no parsing or format check here.
 */
package fr.nordetec.dtticketing.core.model.api;

import com.google.gson.annotations.SerializedName;

public final class IbanSetSessionDataRequestBody {
    @SerializedName("date_changement_rib")
    private final String dateChangementRib;
    @SerializedName("email")
    private final String email;
    @SerializedName("liste_pieces")
    private final String listePiece;
    @SerializedName("num_client")
    private final String numClient;
    @SerializedName("process_mode")
    private final String processMode;
    @SerializedName("saison")
    private final String saison;
    @SerializedName("ws_run_process_code")
    private final String wsRunProcessCode;

    /**
     * Parameters come in this order: process code, piece list, client, season, date, mode, email.
     * That does not match the field order, and every parameter is a String, so a swapped argument
     * compiles silently. The field listePiece is written under the plural key liste_pieces.
     */
    public IbanSetSessionDataRequestBody(String wsRunProcessCode, String listePiece, String numClient, String saison, String dateChangementRib, String processMode, String email) {
        this.wsRunProcessCode = wsRunProcessCode;
        this.listePiece = listePiece;
        this.numClient = numClient;
        this.saison = saison;
        this.dateChangementRib = dateChangementRib;
        this.processMode = processMode;
        this.email = email;
    }

    public final String getDateChangementRib() {
        return this.dateChangementRib;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getListePiece() {
        return this.listePiece;
    }

    public final String getNumClient() {
        return this.numClient;
    }

    public final String getProcessMode() {
        return this.processMode;
    }

    public final String getSaison() {
        return this.saison;
    }

    public final String getWsRunProcessCode() {
        return this.wsRunProcessCode;
    }
}
