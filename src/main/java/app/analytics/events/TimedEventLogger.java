package app.analytics.events;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.logging.AppLogger;

/**
 * Logs through the base logger, then waits, at most the timeout, until the connector sends an
 * event back (onEvent), so that the logged event has reached the service before going on.
 */
public class TimedEventLogger implements EventListener, EventLogger {
    private final EventLogger baseLogger;
    private final int timeout;
    private final TimeUnit timeUnit;
    private final Object lock = new Object();
    private volatile CountDownLatch latch;

    public TimedEventLogger(EventLogger baseLogger, int timeout, TimeUnit timeUnit) {
        this.baseLogger = baseLogger;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        synchronized (lock) {
            latch = new CountDownLatch(1);
            baseLogger.logEvent(name, params);
            try {
                if (!latch.await(timeout, timeUnit)) {
                    AppLogger.getLogger().warn("Timeout exceeded while awaiting event " + name + ".");
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            latch = null;
        }
    }

    @Override
    public void onEvent(String name, Bundle params) {
        CountDownLatch current = latch;
        if (current != null) {
            current.countDown();
        }
    }
}
