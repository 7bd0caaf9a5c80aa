/*
 * Writes a message and its throwable's stack trace to the Android log at error level under the
 * TICKETING tag; both arguments must be non-null.
 */
package fr.nordetec.dtticketing.core;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorLogger {
  public static final ErrorLogger INSTANCE = new ErrorLogger();
  
  private ErrorLogger() {
  }
  
  public final void logError(Throwable e, String msg) {
    Intrinsics.checkNotNullParameter(e, "e");
    Intrinsics.checkNotNullParameter(msg, "msg");
    Log.e("TICKETING", msg, e);
  }
}
