/*
 * Receives raw connector messages, pulls the event name and params out of the extras bundle and
 * hands them to one of two listeners, chosen by the "_o" origin parameter. Both listeners start as
 * null and are set by the handler after registration succeeds; until then events are dropped.
 */
package app.analytics;

import app.analytics.events.EventListener;

import android.os.Bundle;

import java.util.Locale;

import app.analytics.connector.AnalyticsConnector;

import app.logging.AppLogger;

/**
 * Forwards messages from AnalyticsConnector to the appropriate registered listener given their
 * origins.
 */
class AnalyticsEventForwarder implements AnalyticsConnector.AnalyticsConnectorListener {
  private EventListener defaultListener;
  private EventListener crashlyticsListener;

  AnalyticsEventForwarder() {}

  @Override
  public void onMessage(int code, Bundle extras) {
    AppLogger logger = AppLogger.getLogger();
    logger.debug(
        String.format(
            Locale.US, "Analytics listener received message. ID: %d, Extras: %s", code, extras));
    // A message without extras or without a "name" string is ignored, while missing params are
    // replaced by an empty Bundle.
    if (extras == null) {
      return;
    }
    String name = extras.getString("name");
    if (name != null) {
      Bundle params = extras.getBundle("params");
      if (params == null) {
        params = new Bundle();
      }
      notifyListener(getListener(params), name, params);
    }
  }

  private EventListener getListener(Bundle params) {
    // Only an exact "clx" origin selects the crashlytics listener; a missing or different origin
    // goes to the default listener.
    return "clx".equals(
            params.getString("_o"))
        ? crashlyticsListener
        : defaultListener;
  }

  private static void notifyListener(EventListener listener, String name, Bundle params) {
    if (listener != null) {
      listener.onEvent(name, params);
    }
  }

  void setDefaultListener(EventListener defaultListener) {
    this.defaultListener = defaultListener;
  }

  void setCrashlyticsListener(EventListener crashlyticsListener) {
    this.crashlyticsListener = crashlyticsListener;
  }
}
