package fr.nordetec.dtticketing.core.model.internal;

import com.google.gson.annotations.SerializedName;

/**
 * the object ReturnMessageDetails stores the details of a returned message
 *
 * code : error code
 * description : error description
 * specificKey : a special parameter relative to the error message
 */
public final class ReturnMessageDetails {

    /**
     * All three fields are filled from the capitalised JSON keys named here. A key missing from
     * the JSON leaves its field null.
     */
    @SerializedName("Code")
    private final String code;

    @SerializedName("Description")
    private final String description;

    @SerializedName("SpecificKey")
    private final String specificKey;

    /**
     * Values are stored as given, with no checks.
     */
    public ReturnMessageDetails(String code, String description, String specificKey) {
        this.code = code;
        this.description = description;
        this.specificKey = specificKey;
    }

    public final String getCode() {
        return code;
    }

    public final String getDescription() {
        return description;
    }

    public final String getSpecificKey() {
        return specificKey;
    }
}
