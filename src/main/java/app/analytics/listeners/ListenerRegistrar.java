/*
 * Contract for handing over an AnalyticsListener to be registered.
 */
package app.analytics.listeners;

public interface ListenerRegistrar {
    void registerListener(AnalyticsListener listener);
}
