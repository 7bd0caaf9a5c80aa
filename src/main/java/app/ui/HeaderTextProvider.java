/*
 * Loads the section header string from resources on first use; SectionHeaderDecoration lays it out
 * once and draws it above the row after the header index.
 */
package app.ui;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import fr.quabelia.ticketing.R;

final class HeaderTextProvider extends Lambda<String> implements Function0<String> {
    final Context context;

    HeaderTextProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final String invoke() {
        return this.context.getResources().getString(R.string.sectionHeader);
    }
}
