package fr.nordetec.dtticketing.core.model

import android.os.Parcelable
import j5.c_2
import kotlinx.parcelize.Parcelize

/**
 * A key and value pair, either of which may be null.
 */
@Parcelize
data class LogoModel(
    @field:c_2("Key") val key: String?,
    @field:c_2("Value") val value: String?
) : Parcelable
