/*
 * Supplies, on first use through a Kotlin lazy, the anti-aliased fill paint in the section
 * background color. SectionHeaderDecoration draws it behind ordinary match rows.
 */
package app.ui;

import android.content.Context;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import fr.quabelia.ticketing.R;

final class BackgroundPaintProvider extends Lambda<Paint> implements Function0<Paint> {
    final Context context;

    BackgroundPaintProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Paint invoke() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The color is resolved against the captured context when invoke runs, not when the
        // provider is constructed.
        paint.setColor(ContextCompat.getColor(this.context, R.color.sectionBackground));
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }
}
