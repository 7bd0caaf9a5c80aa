package app.analytics.listeners;

import android.os.Bundle;

/**
 * Receives the events that come back from the analytics service.
 */
public interface AnalyticsListener {
    void onEvent(String name, Bundle params);
}
