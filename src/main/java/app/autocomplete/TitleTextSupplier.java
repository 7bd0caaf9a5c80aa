/*
 * Supplies the localized subscription title unchanged, with no placeholder;
 * SubscriptionPagerAdapter reads it lazily and uses the same text as every card's title.
 */
package app.autocomplete;

import fr.quabelia.ticketing.R;

import android.content.Context;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class TitleTextSupplier extends Lambda<String> implements Function0<String> {
    final Context context;


    TitleTextSupplier(Context context) {
        super(0);
        this.context = context;
    }

    @NonNull
    @Override
    public final String invoke() {
        return this.context.getString(R.string.subscription_title);
    }
}
