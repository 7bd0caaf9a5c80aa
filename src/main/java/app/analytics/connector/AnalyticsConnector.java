package app.analytics.connector;

import android.os.Bundle;

/**
 * Two-way link with the analytics service: logs events under an origin, and sends the events it
 * receives to the listener registered for an origin.
 */
public interface AnalyticsConnector {

    void logEvent(String origin, String name, Bundle params);

    /** Returns null when a listener is already registered for that origin. */
    ListenerHandle register(String origin, AnalyticsConnectorListener listener);

    /** A registration made by register. */
    interface ListenerHandle {
    }

    interface AnalyticsConnectorListener {
        void onMessage(int code, Bundle extras);
    }
}
