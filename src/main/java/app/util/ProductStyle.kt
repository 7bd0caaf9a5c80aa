package app.util

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import fr.quabelia.ticketing.R

/**
 * Gives the view the accent colour of the current app: the text colour of a TextView, the tint
 * of an ImageView (an ImageButton included). Other views are left as they are.
 */
fun View.styleForCurrentProduct2() {
    val accentColor = ContextCompat.getColor(context, R.color.accent)
    when (this) {
        is TextView -> setTextColor(accentColor)
        is ImageView -> setColorFilter(accentColor)
    }
}
