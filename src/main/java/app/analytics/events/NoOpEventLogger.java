package app.analytics.events;

import android.os.Bundle;

import app.logging.AppLogger;

/**
 * Used while no analytics connector is available: events are dropped.
 */
public class NoOpEventLogger implements EventLogger {
    @Override
    public void logEvent(String name, Bundle params) {
        AppLogger.getLogger().debug("Skipping logging event " + name + " because analytics is not available.");
    }
}
