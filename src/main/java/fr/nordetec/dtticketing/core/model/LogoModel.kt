/*
 * Holds one key and value pair parsed from the JSON Key and Value fields; either may be null.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LogoModel(
    @field:SerializedName("Key") val key: String?,
    @field:SerializedName("Value") val value: String?
) : Parcelable
