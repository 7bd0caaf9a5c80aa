package app.util;

import android.view.View;

/**
 * Visibility and enabled-state helpers for views, called statically from Java and Kotlin.
 */
public final class ViewUtils {

    private ViewUtils() {}

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    // GONE, so the view also gives up its space in the layout
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    // INVISIBLE keeps the view's space
    public static void invisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void enable(View view) {
        setEnabled(view, true);
    }

    public static void disable(View view) {
        setEnabled(view, false);
    }

    // The bottom button stays hidden until the screen's data has loaded (see updateButton).
    public static void styleButton(View button) {
        hide(button);
    }

    public static void updateButton(View button, boolean visible) {
        setVisible(button, visible);
    }
}
