/*
 * Gson model of a spectator's first name, last name and email, serialized under capitalized JSON
 * keys.
 */
package fr.nordetec.dtticketing.core.model.internal

import com.google.gson.annotations.SerializedName

data class SpectatorModel(
    @SerializedName("FirstName")
    val firstName: String,
    @SerializedName("LastName")
    val lastName: String,
    @SerializedName("Email")
    val email: String,
)
