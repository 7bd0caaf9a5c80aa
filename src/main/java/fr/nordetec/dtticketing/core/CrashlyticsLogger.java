/*
 * Wraps FirebaseCrashlytics behind one shared instance. Log lines and recorded exceptions go into
 * crash reports, while the user id and custom keys for date-time, locale, last user and time zone
 * add context to them. Each method fetches the Crashlytics singleton again and keeps no state of
 * its own.
 */
package fr.nordetec.dtticketing.core;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class CrashlyticsLogger {
  public static final CrashlyticsLogger INSTANCE = new CrashlyticsLogger();
  
  private CrashlyticsLogger() {
  }
  
  public final void logMessage(String msg) {
    Intrinsics.checkNotNullParameter(msg, "msg");
    FirebaseCrashlytics.getInstance().log(msg);
  }
  
  public final void logException(Throwable throwable, String message) {
    Intrinsics.checkNotNullParameter(throwable, "throwable");
    // A null message skips the log line, but the exception is recorded either way; the message is
    // logged first, so it is in place before the exception is recorded.
    if (message != null)
      FirebaseCrashlytics.getInstance().log(message);
    FirebaseCrashlytics.getInstance().recordException(throwable);
  }
  
  public final void setUserId(String userId) {
    Intrinsics.checkNotNullParameter(userId, "userId");
    FirebaseCrashlytics.getInstance().setUserId(userId);
  }
  
  public final void logDateTime() {
    Date dateTime = new Date();
    FirebaseCrashlytics.getInstance().setCustomKey("datetime", dateTime.toString());
  }
  
  public final void logLocale() {
    FirebaseCrashlytics.getInstance().setCustomKey("locale", Locale.getDefault().toString());
  }
  
  /**
   * Unlike setUserId, this stores the id only as the custom key last_user.
   */
  public final void setLastUser(String userId) {
    Intrinsics.checkNotNullParameter(userId, "userId");
    FirebaseCrashlytics.getInstance().setCustomKey("last_user", userId);
  }
  
  public final void logTimezone() {
    FirebaseCrashlytics.getInstance().setCustomKey("timezone", TimeZone.getDefault().getID());
  }
}
