/*
 * Supplies the localized seat number label followed by a " %s" placeholder;
 * SubscriptionPagerAdapter wraps it in a Kotlin lazy value so the resource is read on first use.
 */
package app.autocomplete;

import fr.quabelia.ticketing.R;

import android.content.Context;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class SeatNumberLabelSupplier extends Lambda<String> implements Function0<String> {
    final Context context;


    SeatNumberLabelSupplier(Context context) {
        super(0);
        this.context = context;
    }

    @NonNull
    @Override
    public final String invoke() {
        return this.context.getString(R.string.label_seat_number) + " %s";
    }
}
