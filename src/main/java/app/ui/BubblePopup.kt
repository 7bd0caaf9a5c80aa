/*
 * Shows a layout in a bubble popup beside an anchor view with its arrow pointing at the anchor.
 * showBubblePopup measures the content against the screen width, chooses above or below and a
 * horizontal position, and dims the activity's root view; the dismiss listener then calls
 * onPopupDismissed to clear that overlay.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.daasuu.bl.ArrowDirection
import com.daasuu.bl.BubblePopupHelper as PopupFactory
import fr.quabelia.ticketing.R
import com.daasuu.bl.BubbleLayout

object BubblePopup {

    /**
     * The drawable takes the view's size at the time of the call; alpha 0.5 gives 0xff * 0.5 =
     * 127.5, truncated to 127.
     */
    private fun addDimOverlay(view: View, alpha: Float) {
        val color = ColorDrawable(Color.BLACK)
        color.setBounds(0, 0, view.width, view.height)
        color.alpha = (0xff * alpha).toInt()
        view.overlay.add(color)
    }

    /**
     * Removes every drawable in the overlay, not only the dim layer.
     */
    private fun clearDimOverlay(view: View) {
        view.overlay.clear()
    }

    fun showBubblePopup(view: View, layoutRes: Int): PopupWindow {
        val inflater = LayoutInflater.from(view.context)
        val contentView = inflater.inflate(layoutRes, null) as BubbleLayout

        val location = IntArray(2)
        view.getLocationInWindow(location)

        val metrics = DisplayMetrics()
        (view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.getMetrics(metrics)

        val screenWidth = metrics.widthPixels
        val margin = view.context.resources.getDimensionPixelSize(R.dimen.popupSideMargin)

        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val atMost = View.MeasureSpec.makeMeasureSpec(screenWidth - margin * 2, View.MeasureSpec.AT_MOST)
        // Width is capped at the screen width minus both margins and height is unbounded, so the
        // measured size is valid for the placement math below.
        contentView.measure(atMost, unspecified)

        // Edges if centered on the anchor: an anchor at x 100 and 40 wide with content 200 wide
        // gives 20 and 220.
        val startX = location[0] + view.width / 2f - contentView.getMeasuredWidth() / 2f
        val endX = location[0] + view.width / 2f + contentView.getMeasuredWidth() / 2f

        val popup = PopupFactory.create(view.context, contentView)
        popup.width = contentView.measuredWidth
        popup.height = contentView.measuredHeight

        // Other contexts get neither the dim layer nor the dismiss listener.
        if (view.context is Activity) {
            val rootView = (view.context as Activity).window.decorView.rootView
            addDimOverlay(rootView, 0.5f)
            popup.setOnDismissListener { onPopupDismissed(rootView) }
        }

        val gap = view.context.resources.getDimensionPixelSize(R.dimen.popupGap)
        val y: Int

        // Place the bubble above the anchor when it fits, otherwise below it
        if (location[1] - contentView.getMeasuredHeight() - gap > 0) {
            // Anchor top 500, content 300 high, gap 10: 500 - 300 - 10 = 190 > 0, so the bubble
            // sits at y 190 with a bottom arrow.
            contentView.setArrowDirection(ArrowDirection.BOTTOM)
            y = location[1] - contentView.getMeasuredHeight() - gap
        } else {
            contentView.setArrowDirection(ArrowDirection.TOP)
            y = location[1] + view.height + gap
        }

        // Center on the anchor when the bubble stays inside the margins, otherwise pin it to the nearer margin
        if (startX >= margin && endX < screenWidth - margin) {
            contentView.setArrowPosition(contentView.getMeasuredWidth() / 2f -
                view.context.resources.getDimensionPixelSize(R.dimen.arrowWidth) / 2f)
            popup.showAtLocation(view, Gravity.NO_GRAVITY, startX.toInt(), y)
        } else {
            // Pin to the right margin when the bubble would overflow on the right, otherwise to the left margin.
            val x = if (endX >= screenWidth - margin) screenWidth - margin - contentView.measuredWidth else margin
            // Anchor center measured from the pinned left edge, minus half arrow width.
            contentView.setArrowPosition(location[0] + view.width / 2f -
                view.context.resources.getDimensionPixelSize(R.dimen.arrowWidth) / 2f - x)
            // Screen 1080, margin 16, content 400 wide, anchor center 1000: endX 1200 overflows,
            // so x = 664 and the arrow sits at 336 minus half its width.
            popup.showAtLocation(view, Gravity.NO_GRAVITY, x, y)
        }

        return popup
    }

    private fun onPopupDismissed(rootView: View) {
        clearDimOverlay(rootView)
    }
}
