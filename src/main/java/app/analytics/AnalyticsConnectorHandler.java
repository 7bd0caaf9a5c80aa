/*
 * Bridges app code to an analytics connector that may only become available later through a
 * Provider. Until whenAvailable fires, logged events go to the no-op logger and listener
 * registrations are queued in pendingListeners. Once the connector appears, an
 * AnalyticsEventForwarder is registered on it. If that succeeds, the queued listeners are copied
 * into an EventRelay, and the relay and a TimedEventLogger replace the no-op pair under the object
 * lock. The public getters return method references, so callers never need to fetch them again
 * after the swap.
 */
package app.analytics;

import app.analytics.events.ConnectorEventLogger;
import app.analytics.events.EventLogger;
import app.analytics.events.EventRelay;
import app.analytics.events.NoOpEventLogger;
import app.analytics.events.TimedEventLogger;

import android.os.Bundle;

import app.analytics.listeners.AnalyticsListener;
import app.analytics.listeners.ListenerRegistrar;
import app.analytics.listeners.NoOpListenerRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.analytics.connector.AnalyticsConnector;

import app.inject.Deferred;
import app.inject.Provider;

import app.logging.AppLogger;

/** An analytics event handler. Provides 2-way communication with Google Analytics. */
public class AnalyticsConnectorHandler {

  private final Provider<AnalyticsConnector> analyticsProvider;
  /**
   * Holds listeners registered while the registrar is still a NoOpListenerRegistrar; they are
   * replayed into the relay once the connector arrives. Only touched inside synchronized (this).
   */
  private final List<AnalyticsListener> pendingListeners;

  private volatile ListenerRegistrar listener;
  /**
   * Read without a lock in logEvent, so volatile makes the switch to the TimedEventLogger visible
   * to every logging thread.
   */
  private volatile EventLogger eventLogger;

  public AnalyticsConnectorHandler(Provider<AnalyticsConnector> analyticsProvider) {
    this(
        analyticsProvider,
        /* listener= */ new NoOpListenerRegistrar(),
        /* eventLogger= */ new NoOpEventLogger());
  }

  public AnalyticsConnectorHandler(
      Provider<AnalyticsConnector> analyticsProvider,
      ListenerRegistrar listener,
      EventLogger eventLogger) {
    this.analyticsProvider = analyticsProvider;
    this.listener = listener;

    pendingListeners = new ArrayList<>();
    this.eventLogger = eventLogger;

    // Called only after every field is assigned, so a callback that runs during construction finds
    // them initialised.
    subscribe();
  }

  private void subscribe() {
    analyticsProvider.whenAvailable(
        it -> {
          onAnalyticsAvailable(it);
        });
  }

  private void onAnalyticsAvailable(Deferred<AnalyticsConnector> handle) {
    AppLogger.getLogger().info("AnalyticsConnector now available.");
    AnalyticsConnector connector = handle.get();
    ConnectorEventLogger connectorEventLogger = new ConnectorEventLogger(connector);

    AnalyticsEventForwarder forwarder = new AnalyticsEventForwarder();
    // A null handle means both the "clx" and "crash" origins were refused; the no-op logger and
    // registrar then stay in place.
    AnalyticsConnector.ListenerHandle ah = registerCrashlyticsListener(connector, forwarder);

    if (ah != null) {
      AppLogger loggerInfo = AppLogger.getLogger();
      loggerInfo.info("Registered Firebase Analytics listener.");
      EventRelay relay = new EventRelay();
      // Wraps the connector logger with a setting of 500 milliseconds; it becomes both the
      // crashlytics-origin listener and the app's event logger.
      TimedEventLogger timedEventLogger =
          new TimedEventLogger(
              connectorEventLogger, 500,
              TimeUnit.MILLISECONDS);

      // Uses the same lock as registerListener. A listener added at the same time is either
      // already in pendingListeners before the copy or registered on the relay after the swap, so
      // none is skipped.
      synchronized (this) {
        for (AnalyticsListener listener : pendingListeners) {
          relay.registerListener(listener);
        }

        // Events whose "_o" origin is "clx" go to the TimedEventLogger; all others go to the relay
        // and the listeners it holds.
        forwarder.setDefaultListener(relay);
        forwarder.setCrashlyticsListener(timedEventLogger);
        this.listener = relay;
        this.eventLogger = timedEventLogger;
      }

    } else {
      AppLogger loggerWarn = AppLogger.getLogger();
      loggerWarn.warn(
          "Could not register Firebase Analytics listener; a listener is already registered.");
    }
  }

  /**
   * Links the base and forwarding relay for the "clx" crashlytics channel.
   *
   * @param connector related communication endpoint.
   * @param listener crashlytics-relating events forwarder.
   * @return a handle representing the crashlytics tap connection
   */
  private static AnalyticsConnector.ListenerHandle registerCrashlyticsListener(
      AnalyticsConnector connector, AnalyticsEventForwarder listener) {
    // Tries the "clx" origin first and falls back to "crash" only when the connector returns null;
    // the result is null if both are refused.
    AnalyticsConnector.ListenerHandle handle = connector.register("clx", listener);

    if (handle == null) {
      AppLogger logger = AppLogger.getLogger();
      logger.info("Could not register AnalyticsConnectorListener with Crashlytics origin.");
      handle = connector.register("crash", listener);

      if (handle != null) {
        AppLogger warnLogger = AppLogger.getLogger();
        warnLogger.warn(
            "A new version of the Google Analytics for Firebase SDK is now available. For improved"
                + " performance and compatibility with Crashlytics, please update to the latest"
                + " version.");
      }
    }
    return handle;
  }

  private void registerListener(AnalyticsListener listener) {
    synchronized (this) {
      // noinspection InstanceofIncompatibleInterface
      if (this.listener instanceof NoOpListenerRegistrar) {
        pendingListeners.add(listener);
      }
      this.listener.registerListener(listener);
    }
  }

  private void logEvent(String name, Bundle extras) {
    // The logger is resolved at call time, so events logged before the connector is ready go to
    // whatever logger was passed in (the no-op one by default).
    eventLogger.logEvent(name, extras);
  }

  /** Returns an interface for logging events to Google Analytics. */
  public EventLogger getEventLogger() {
    // A method reference instead of the current logger, so a caller holding it automatically uses
    // the TimedEventLogger once it replaces the no-op one.
    return this::logEvent;
  }

  /** Returns an interface for receiving events from Google Analytics. */
  public ListenerRegistrar getListener() {
    // Same indirection as getEventLogger: the returned registrar always routes through
    // registerListener and its queueing rule.
    return this::registerListener;
  }
}
