/*
 * Callback interface that receives each event name with its parameter bundle.
 */
package app.analytics.events;

import android.os.Bundle;

public interface EventListener {
    void onEvent(String name, Bundle params);
}
