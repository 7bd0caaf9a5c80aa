package fr.nordetec.dtticketing.core.model.internal

import j5.c_2

/**
 * Immutable credential pair; the data class derives equals, hashCode and copy from both fields.
 */
data class AuthentificationModel(
    @c_2("Login")
    val login: String,
    @c_2("Password")
    val password: String
)
