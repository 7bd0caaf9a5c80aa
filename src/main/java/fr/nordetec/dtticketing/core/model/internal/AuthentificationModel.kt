/*
 * Gson model of a login and password, serialized under capitalized JSON keys.
 */
package fr.nordetec.dtticketing.core.model.internal

import com.google.gson.annotations.SerializedName

data class AuthentificationModel(
    @SerializedName("Login")
    val login: String,
    @SerializedName("Password")
    val password: String
)
