/*
 * Supplies the localized subscription subtitle format string as is; SubscriptionPagerAdapter reads
 * it lazily and formats it with each card's order id and status label.
 */
package app.autocomplete;

import fr.quabelia.ticketing.R;

import android.content.Context;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class SubtitleFormatSupplier extends Lambda<String> implements Function0<String> {
    final Context context;


    SubtitleFormatSupplier(Context context) {
        super(0);
        this.context = context;
    }

    @NonNull
    @Override
    public final String invoke() {
        return this.context.getString(R.string.subscription_subtitle_format);
    }
}
