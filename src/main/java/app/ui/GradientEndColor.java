/*
 * Resolves the section gradient end color from resources, once, for SectionHeaderDecoration's lazy
 * field; the boxed Integer it returns is unboxed by the decoration's getter.
 */
package app.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import fr.quabelia.ticketing.R;

final class GradientEndColor extends Lambda<Integer> implements Function0<Integer> {
    final Context context;

    GradientEndColor(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Integer invoke() {
        return ContextCompat.getColor(this.context, R.color.sectionGradientEnd);
    }
}
