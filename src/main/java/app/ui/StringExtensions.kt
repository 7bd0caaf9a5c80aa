package app.ui

// Extension forms of the StringUtilsKt helpers, for Kotlin callers.

fun String.capitalizeFirst(): String = StringUtilsKt.capitalizeFirst(this)

fun String.ensureHttpScheme(): String = StringUtilsKt.ensureHttpScheme(this)
