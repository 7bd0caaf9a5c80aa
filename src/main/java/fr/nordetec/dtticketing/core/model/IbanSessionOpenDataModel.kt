package fr.nordetec.dtticketing.core.model

import android.os.Parcelable
import j5.c_2
import kotlinx.parcelize.Parcelize

/**
 * Inner payload of IbanSetSessionModel; its session token is declared non-null.
 */
@Parcelize
data class IbanSessionOpenDataModel(@field:c_2("session_token") val sessionToken: String) : Parcelable
