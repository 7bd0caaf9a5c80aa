package config

import android.app.Activity
import android.view.View
import android.widget.ImageView

/**
 * Per-application customisation of the ticketing screens, supplied through Koin. A null hook
 * leaves the screen as it is.
 */
class TicketConfig(
    // Applied to the match list activity before its content view is set.
    val activityCustomization: ((Activity) -> Unit)? = null,
    // Decorates the next-match header: its background image and its separator.
    val nextMatchDecorator: ((ImageView, View) -> Unit)? = null
)
