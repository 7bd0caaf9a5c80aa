/*
 * Reads sectionSpacing as a whole number of pixels, the vertical gap SectionHeaderDecoration uses
 * both for item offsets and for the bands it draws.
 */
package app.ui;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import fr.quabelia.ticketing.R;

final class SpacingProvider extends Lambda<Integer> implements Function0<Integer> {
    final Context context;

    SpacingProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final Integer invoke() {
        return this.context.getResources().getDimensionPixelSize(R.dimen.sectionSpacing);
    }
}
