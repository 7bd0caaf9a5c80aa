/*
 * Zero-argument function that loads the R.drawable.icon drawable from its stored Context each time
 * it is invoked; ScheduleAdapter wraps it in a lazy value so the load happens once.
 */
package app.autocomplete;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import fr.quabelia.ticketing.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class IconSupplier extends Lambda<Drawable> implements Function0<Drawable> {
   final Context context;

   IconSupplier(Context context) {
      super(0);
      this.context = context;
   }

   @Override
public final Drawable invoke() {
      return ContextCompat.getDrawable(this.context, R.drawable.icon);
   }
}
