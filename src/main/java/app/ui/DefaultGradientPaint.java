/*
 * Supplies a plain anti-aliased paint, with no settings, as a singleton lambda;
 * SectionHeaderDecoration later sets its shader to the gradient for the header row.
 */
package app.ui;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultGradientPaint extends Lambda<Paint> implements Function0<Paint> {
    public static final DefaultGradientPaint INSTANCE = new DefaultGradientPaint();

    DefaultGradientPaint() {
        super(0);
    }

    @Override
    public final Paint invoke() {
        return new Paint(Paint.ANTI_ALIAS_FLAG);
    }
}
