// Stand-in for the Didomi consent SDK's theme helper (io.didomi.sdk.gc), written from this app's
// calls, not taken from the real SDK: colours and backgrounds from the configured theme. The
// static methods with a trailing (int mask, Object) take the Kotlin default-argument shape.
package io.didomi.sdk;

import android.graphics.drawable.GradientDrawable;

public final class gc {
    public static final gc a = new gc();

    private gc() {
    }

    /** Accent colour, also the background of the icons and tags. */
    public int k(s6_2.f_2 theme) {
        return theme.getColor();
    }

    public int e(s6_2.f_2 theme) {
        return theme.getTextColor();
    }

    public int h(s6_2.f_2 theme) {
        return theme.getSecondaryTextColor();
    }

    /** Text colour on the accent colour. */
    public int j(s6_2.f_2 theme) {
        return theme.getButtonTextColor();
    }

    public boolean l(s6_2.f_2 theme) {
        return theme.getShowIabTag();
    }

    /** The IAB tag's background: a rounded rectangle in the accent colour. */
    public static GradientDrawable d(gc helper, w3_2 resourcesHelper, s6_2.f_2 theme, Float cornerRadiusDp, int mask, Object marker) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(helper.k(theme));
        float radius = (mask & 4) != 0 || cornerRadiusDp == null ? 4f : cornerRadiusDp;
        drawable.setCornerRadius(radius * resourcesHelper.getContext().getResources().getDisplayMetrics().density);
        return drawable;
    }

    /** An icon's background: a circle in the accent colour. */
    public static GradientDrawable g(gc helper, w3_2 resourcesHelper, s6_2.f_2 theme, Float cornerRadiusDp, int mask, Object marker) {
        GradientDrawable drawable = d(helper, resourcesHelper, theme, cornerRadiusDp, mask, marker);
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }
}
