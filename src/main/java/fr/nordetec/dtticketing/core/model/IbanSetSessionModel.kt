/*
 * Reads a response whose session token sits nested inside a JSON data object.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class IbanSetSessionModel(
    @field:SerializedName("data") val data: IbanSessionOpenDataModel
) : Parcelable
