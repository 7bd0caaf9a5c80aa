/*
 * Parcelable pair of a name and a url, either of which may be null.
 */
package fr.nordetec.dtticketing.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LinkModel(val name: String?, val url: String?) : Parcelable
