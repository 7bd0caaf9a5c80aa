package modules

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.nordetec.dtticketing.core.model.SessionModel

/**
 * Hooks the application offers to the ticketing screens. Callers reach it by casting the
 * application context, so an application that does not implement it simply offers nothing.
 */
interface LifecycleHook {

    /**
     * (Re)initialises the third-party SDKs, for example after the language changed.
     */
    fun setupSdks()

    /**
     * Returns a view to add to a match header for the given session, or null for none. The view
     * is inflated with parent for its layout params but not attached.
     */
    fun createFoodServiceButton(parent: ViewGroup, inflater: LayoutInflater, sessionModel: SessionModel): View?
}
