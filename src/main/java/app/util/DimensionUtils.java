package app.util;

import android.content.res.Resources;

public final class DimensionUtils {
    private DimensionUtils() {
    }

    // Converts dp to whole pixels with the system display density, rounded to the nearest pixel.
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
