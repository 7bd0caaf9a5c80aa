package fr.nordetec.dtticketing.core.model.internal

import j5.c_2

/**
 * Immutable spectator identity; two instances are equal only when all three fields match.
 */
data class SpectatorModel(
    @c_2("FirstName")
    val firstName: String,
    @c_2("LastName")
    val lastName: String,
    @c_2("Email")
    val email: String,
)
