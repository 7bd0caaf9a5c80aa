/*
 * Zero-argument function returning the R.string.TRANSACTION_FORMAT string from its Context;
 * ScheduleAdapter uses it, through a lazy value, as the String.format pattern for each entry's
 * debit date.
 */
package app.autocomplete;

import android.content.Context;

import fr.quabelia.ticketing.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class TransactionFormatSupplier
   extends Lambda<String>
   implements Function0<String> {
   final Context context;

   TransactionFormatSupplier(Context context) {
      super(0);
      this.context = context;
   }

   @Override
public final String invoke() {
      return this.context.getString(R.string.TRANSACTION_FORMAT);
   }
}
