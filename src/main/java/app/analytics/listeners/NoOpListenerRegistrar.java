package app.analytics.listeners;

import app.logging.AppLogger;

/**
 * Used while no analytics connector is available: registrations are not kept here (the handler
 * queues them until the connector arrives).
 */
public class NoOpListenerRegistrar implements ListenerRegistrar {
    @Override
    public void registerListener(AnalyticsListener listener) {
        AppLogger.getLogger().debug("Could not register handler for analytics events.");
    }
}
