package fr.nordetec.dtticketing.core.model

import android.os.Parcelable
import j5.c_2
import kotlinx.parcelize.Parcelize

/**
 * Carries the same single non-null session token, but at the top level.
 */
@Parcelize
data class IbanSessionOpenModel(
    @field:c_2("session_token") val sessionToken: String,
) : Parcelable
