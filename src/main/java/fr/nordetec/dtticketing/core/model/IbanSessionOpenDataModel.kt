/*
 * Carries a session token read from the JSON session_token key, parcelable for Android bundles.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IbanSessionOpenDataModel(@field:SerializedName("session_token") val sessionToken: String) : Parcelable
