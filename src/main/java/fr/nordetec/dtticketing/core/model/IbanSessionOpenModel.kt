/*
 * Holds a session token parsed straight from a top-level session_token JSON key.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IbanSessionOpenModel(
    @field:SerializedName("session_token") val sessionToken: String,
) : Parcelable
