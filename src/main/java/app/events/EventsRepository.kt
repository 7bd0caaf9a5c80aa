/*
 * Keeps the set of SDK event listeners and delivers each supported event to them on the main
 * thread. trigger first rejects event types it does not know. It then posts one task to the main
 * looper, and that task walks a snapshot of the listeners and calls the callback that matches the
 * event's type. Listeners that implement InitializationEventListener are dropped after they
 * receive a Ready or Error event, so they hear about initialization only once. The type checks in
 * isUnknownEvent and the dispatch chain in trigger list the same event types, so the two must be
 * changed together.
 */
package app.events

import android.os.Handler
import android.os.Looper
import io.didomi.sdk.Log
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.ErrorEvent
import io.didomi.sdk.events.Event
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.HidePreferencesEvent
import io.didomi.sdk.events.InitializationEventListener
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent
import io.didomi.sdk.events.NoticeClickMoreInfoEvent
import io.didomi.sdk.events.NoticeClickPrivacyPolicyEvent
import io.didomi.sdk.events.NoticeClickViewVendorsEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllVendorsEvent
import io.didomi.sdk.events.PreferencesClickCategoryAgreeEvent
import io.didomi.sdk.events.PreferencesClickCategoryDisagreeEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllVendorsEvent
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent
import io.didomi.sdk.events.PreferencesClickResetAllPurposesEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent
import io.didomi.sdk.events.PreferencesClickVendorSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickViewPurposesEvent
import io.didomi.sdk.events.PreferencesClickViewVendorsEvent
import io.didomi.sdk.events.ReadyEvent
import io.didomi.sdk.events.ShowNoticeEvent
import io.didomi.sdk.events.ShowPreferencesEvent
import io.didomi.sdk.events.SyncDoneEvent
import io.didomi.sdk.events.SyncErrorEvent
import io.didomi.sdk.functionalinterfaces.DidomiEventListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Open, with open members, so a subclass can replace the listener set, the registration calls or
 * the dispatch.
 */
internal open class EventsRepository {

    /**
     * CopyOnWriteArraySet allows listeners to be added and removed from any thread while a
     * dispatch is iterating. A listener added twice is stored once.
     */
    open val listeners: MutableSet<DidomiEventListener> = CopyOnWriteArraySet()

    /**
     * Returns false when the listener is already registered, since the set keeps no duplicates.
     */
    open fun addListener(listener: DidomiEventListener): Boolean {
        return listeners.add(listener)
    }

    /**
     * Returns false when the listener was not registered. trigger also calls this to drop
     * initialization listeners after Ready or Error.
     */
    open fun removeListener(listener: DidomiEventListener): Boolean {
        return listeners.remove(listener)
    }

    open fun trigger(event: Event) {
        // Unknown types are logged and dropped before anything is posted, so no listener ever sees
        // them.
        if (isUnknownEvent(event)) {
            Log.e("Unable to trigger event of unknown type " + event.javaClass.name)
            return
        }
        // A Handler on the main looper is created on each call. The posted task runs later, even
        // when trigger is called on the main thread, so listeners are never called from inside
        // trigger itself.
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post {
            // Iterating a copy keeps the loop stable when removeListener runs below, or when a
            // listener registers or unregisters during its own callback. A listener added after
            // the copy is taken misses this event.
            for (listener in ArrayList(listeners)) {
                // Only the first matching branch runs, so an event matched by an earlier check
                // never reaches a later one. A type that isUnknownEvent accepts but that has no
                // branch here reaches no callback, though the initialization removal below still
                // applies.
                if (event is ConsentChangedEvent) {
                    listener.consentChanged(event)
                } else if (event is HideNoticeEvent) {
                    listener.hideNotice(event)
                } else if (event is ReadyEvent) {
                    listener.ready(event)
                } else if (event is ShowNoticeEvent) {
                    listener.showNotice(event)
                } else if (event is HidePreferencesEvent) {
                    listener.hidePreferences(event)
                } else if (event is ShowPreferencesEvent) {
                    listener.showPreferences(event)
                } else if (event is NoticeClickAgreeEvent) {
                    listener.noticeClickAgree(event)
                } else if (event is NoticeClickDisagreeEvent) {
                    listener.noticeClickDisagree(event)
                } else if (event is NoticeClickViewVendorsEvent) {
                    listener.noticeClickViewVendors(event)
                } else if (event is NoticeClickMoreInfoEvent) {
                    listener.noticeClickMoreInfo(event)
                } else if (event is NoticeClickPrivacyPolicyEvent) {
                    listener.noticeClickPrivacyPolicy(event)
                } else if (event is PreferencesClickAgreeToAllEvent) {
                    listener.preferencesClickAgreeToAll(event)
                } else if (event is PreferencesClickDisagreeToAllEvent) {
                    listener.preferencesClickDisagreeToAll(event)
                } else if (event is PreferencesClickPurposeAgreeEvent) {
                    listener.preferencesClickPurposeAgree(event)
                } else if (event is PreferencesClickPurposeDisagreeEvent) {
                    listener.preferencesClickPurposeDisagree(event)
                } else if (event is PreferencesClickCategoryAgreeEvent) {
                    listener.preferencesClickCategoryAgree(event)
                } else if (event is PreferencesClickCategoryDisagreeEvent) {
                    listener.preferencesClickCategoryDisagree(event)
                } else if (event is PreferencesClickViewVendorsEvent) {
                    listener.preferencesClickViewVendors(event)
                } else if (event is PreferencesClickViewPurposesEvent) {
                    listener.preferencesClickViewPurposes(event)
                } else if (event is PreferencesClickSaveChoicesEvent) {
                    listener.preferencesClickSaveChoices(event)
                } else if (event is PreferencesClickVendorAgreeEvent) {
                    listener.preferencesClickVendorAgree(event)
                } else if (event is PreferencesClickVendorDisagreeEvent) {
                    listener.preferencesClickVendorDisagree(event)
                } else if (event is PreferencesClickVendorSaveChoicesEvent) {
                    listener.preferencesClickVendorSaveChoices(event)
                } else if (event is PreferencesClickAgreeToAllPurposesEvent) {
                    listener.preferencesClickAgreeToAllPurposes(event)
                } else if (event is PreferencesClickDisagreeToAllPurposesEvent) {
                    listener.preferencesClickDisagreeToAllPurposes(event)
                } else if (event is PreferencesClickResetAllPurposesEvent) {
                    listener.preferencesClickResetAllPurposes(event)
                } else if (event is PreferencesClickAgreeToAllVendorsEvent) {
                    listener.preferencesClickAgreeToAllVendors(event)
                } else if (event is PreferencesClickDisagreeToAllVendorsEvent) {
                    listener.preferencesClickDisagreeToAllVendors(event)

                    // SDK Errors
                } else if (event is ErrorEvent) {
                    // Error events also end initialization listeners, through isReadyOrError
                    // below.
                    listener.error(event)

                    // Sync
                } else if (event is SyncDoneEvent) {
                    listener.syncDone(event)
                } else if (event is SyncErrorEvent) {
                    listener.syncError(event)
                }

                // If we have triggered a "Ready" or "Error" event and the listener is an initialization listener
                // we should remove the listener now
                if (isReadyOrError(event) && listener is InitializationEventListener) {
                    removeListener(listener)
                }
            }
        }
    }

    /**
     * Returns true only when the event matches none of the listed types, which are the same ones
     * handled in trigger. These are instance checks, so for example a subclass of ReadyEvent
     * counts as known.
     */
    private fun isUnknownEvent(event: Event): Boolean {
        return (event !is ConsentChangedEvent
                && event !is HideNoticeEvent
                && event !is ReadyEvent
                && event !is ShowNoticeEvent
                && event !is ShowPreferencesEvent
                && event !is HidePreferencesEvent
                && event !is NoticeClickAgreeEvent
                && event !is NoticeClickDisagreeEvent
                && event !is NoticeClickMoreInfoEvent
                && event !is NoticeClickViewVendorsEvent
                && event !is NoticeClickPrivacyPolicyEvent
                && event !is PreferencesClickAgreeToAllEvent
                && event !is PreferencesClickDisagreeToAllEvent
                && event !is PreferencesClickPurposeAgreeEvent
                && event !is PreferencesClickPurposeDisagreeEvent
                && event !is PreferencesClickViewVendorsEvent
                && event !is PreferencesClickSaveChoicesEvent
                && event !is PreferencesClickVendorAgreeEvent
                && event !is PreferencesClickVendorDisagreeEvent
                && event !is PreferencesClickVendorSaveChoicesEvent
                && event !is PreferencesClickViewPurposesEvent
                && event !is PreferencesClickAgreeToAllPurposesEvent
                && event !is PreferencesClickDisagreeToAllPurposesEvent
                && event !is PreferencesClickResetAllPurposesEvent
                && event !is PreferencesClickAgreeToAllVendorsEvent
                && event !is PreferencesClickDisagreeToAllVendorsEvent
                && event !is PreferencesClickCategoryDisagreeEvent
                && event !is PreferencesClickCategoryAgreeEvent
                && event !is ErrorEvent
                && event !is SyncDoneEvent
                && event !is SyncErrorEvent)
    }

    /**
     * Protected and open, so a subclass can change which events end an initialization listener's
     * registration.
     */
    protected open fun isReadyOrError(event: Event): Boolean {
        return event is ReadyEvent || event is ErrorEvent
    }

}
