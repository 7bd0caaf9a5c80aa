/*
 * Immutable Gson model of one API error with a code and a description; getMessage turns it into
 * user-facing text by looking up a string resource built from the code, and falls back to the raw
 * description.
 */
package fr.nordetec.dtticketing.core.model.internal;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.annotations.SerializedName;

public final class Error
{
    @SerializedName("Code")
    private final String code;

    @SerializedName("Description")
    private final String description;

    public Error(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public final String getCode() {
        return code;
    }

    public final String getDescription() {
        return description;
    }

    // Uses the localized "error_message_api_<code>" string when it exists, else the description.
    public final String getMessage(Context context) {
        // Hyphens become underscores to form a valid resource name, e.g. code "AUTH-01" looks up
        // "error_message_api_AUTH_01".
        String errorMessageKey = code.replace("-", "_");
        Resources resources;
        Integer messageId;
        if (context != null && (resources = context.getResources()) != null) {
            messageId = resources.getIdentifier("error_message_api_" + errorMessageKey, "string", context.getPackageName());
        } else {
            messageId = null;
        }
        String message;
        // getIdentifier returns 0 when no such string exists, so zero also selects the
        // description.
        if (messageId != null && messageId != 0) {
            message = context.getString(messageId);
        } else {
            message = this.description;
        }
        return message;
    }
}
