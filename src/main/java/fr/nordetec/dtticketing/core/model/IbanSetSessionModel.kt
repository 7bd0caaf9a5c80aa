package fr.nordetec.dtticketing.core.model

import android.os.Parcelable
import j5.c_2
import kotlinx.parcelize.Parcelize

/**
 * The session token here sits one level deeper, under the "data" key.
 */
@Parcelize
data class IbanSetSessionModel(
    @field:c_2("data") val data: IbanSessionOpenDataModel
) : Parcelable
