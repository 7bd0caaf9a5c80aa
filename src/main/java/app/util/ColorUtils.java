package app.util;

public final class ColorUtils {
    // Replaces the alpha channel of color with alpha, which must lie in 0..255
    public static final int withAlpha(final int color, final int alpha) {
        boolean valid;
        check: {
            if (0 <= alpha) {
                if (255 >= alpha) {
                    valid = true;
                    break check;
                }
            }

            valid = false;
        }

        if (!valid) {
            // Any alpha below 0 or above 255 ends up here.
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else {
            // & binds tighter than |, so the low 24 color bits are kept. Example: 0x80FF0000 with
            // alpha 255 gives 0xFFFF0000.
            return color & 16777215 | alpha << 24;
        }
    }
}
