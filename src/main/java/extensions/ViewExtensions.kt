package extensions

import android.view.View
import app.util.ViewUtils

fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)

fun View.enable() = ViewUtils.enable(this)

fun View.disable() = ViewUtils.disable(this)

/**
 * Runs action once the view has been laid out: at once when it already is and no new layout is
 * pending, otherwise after its next layout pass.
 */
fun View.whenLaidOut(action: () -> Unit) {
    if (isLaidOut && !isLayoutRequested) {
        action()
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                view.removeOnLayoutChangeListener(this)
                action()
            }
        })
    }
}
