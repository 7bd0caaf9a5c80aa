/*
 * Builds the anti-aliased paint for the section header text, with its color and size taken from
 * resources. A TextPaint is needed because StaticLayout takes one. getDimension keeps fractional
 * pixels after density scaling instead of rounding.
 */
package app.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import fr.quabelia.ticketing.R;

final class TextPaintProvider extends Lambda<TextPaint> implements Function0<TextPaint> {
    final Context context;

    TextPaintProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final TextPaint invoke() {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(this.context, R.color.sectionHeaderText));
        paint.setTextSize(this.context.getResources().getDimension(R.dimen.sectionHeaderTextSize));
        return paint;
    }
}
