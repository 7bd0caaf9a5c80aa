/*
 * Hands each incoming event to the last registered AnalyticsListener; a new registration replaces
 * the old one, and events arriving before any registration are dropped.
 */
package app.analytics.events;

import android.os.Bundle;

import app.analytics.listeners.AnalyticsListener;
import app.analytics.listeners.ListenerRegistrar;

/**
 * Passes every event it receives to the registered listener, if any.
 */
public class EventRelay implements EventListener, ListenerRegistrar {
    private volatile AnalyticsListener listener;

    @Override
    public void registerListener(AnalyticsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent(String name, Bundle params) {
        // The volatile field is read once, so the null check and the call use the same listener.
        AnalyticsListener current = listener;
        if (current != null) {
            current.onEvent(name, params);
        }
    }
}
