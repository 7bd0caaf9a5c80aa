package apievents

import com.google.gson.Gson

import io.didomi.sdk.Log
import io.didomi.sdk.a3_2
import io.didomi.sdk.apiEvents.ApiEventType
import io.didomi.sdk.apiEvents.ConsentAskedApiEventParameters
import io.didomi.sdk.apiEvents.ConsentGivenApiEventParameters
import io.didomi.sdk.apiEvents.ConsentGivenApiEventParameters.ConsentStatus
import io.didomi.sdk.f5_2
import io.didomi.sdk.k5_2
import io.didomi.sdk.o2_2
import io.didomi.sdk.q3_2
import io.didomi.sdk.t9_2
import io.didomi.sdk.z2_2

import k7.a_2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * API Events repository using HTTP
 */
internal class ApiEventsRepository(
    private val apiEventsFactory: f5_2,
    private val connectivityHelper: o2_2,
    private val contextHelper: t9_2,
    private val httpRequestHelper: a_2,
    private val coroutineDispatcher: CoroutineDispatcher
) : k5_2, a3_2 {

    /**
     * At most one request is in flight at a time. Events that arrive during a send wait in
     * pendingEvents and are merged into queuedEvents once the response comes back.
     */
    private val queuedEvents = mutableListOf<z2_2>()
    private val pendingEvents = mutableListOf<z2_2>()
    private var sending = false

    private val gson = Gson()

    /**
     * A set of events which were tracked by the application during this session.
     */
    private val sentTypes = mutableSetOf<ApiEventType>()

    /**
     * Enqueue a new event to be sent to the API.
     *
     * @param apiEvent The event to send
     */
    @Synchronized
    private fun enqueue(apiEvent: z2_2) {
        // When this check is true, the event is dropped and never retried.
        if (q3_2.b(apiEvent)) {
            return
        }

        if (sending) {
            // Add to pending events.
            pendingEvents.add(apiEvent)
            return
        }

        queuedEvents.add(apiEvent)

        // Without a connection, keep the events queued.
        if (!connectivityHelper.b()) {
            // Being offline is handled like a failed send: the queue is kept for a later a() or
            // enqueue call.
            d(null)

            return
        }

        // Set before sending so that events enqueued meanwhile go to pendingEvents instead.
        sending = true

        // Send all queued events.
        sendEvents(*queuedEvents.toTypedArray())
    }

    private fun requeuePending() {
        if (pendingEvents.isNotEmpty()) {
            // Pending events are appended after the queued ones, so their order is preserved.
            queuedEvents.addAll(pendingEvents)
            pendingEvents.clear()
        }
    }

    private fun clearQueue() {
        if (queuedEvents.isNotEmpty()) {
            queuedEvents.clear()
        }
    }

    /**
     * Requeue the pending events and send the queue, unless a sending is in progress.
     */
    @Synchronized
    override fun a() {
        // While a send is in flight, the success callback drains the queue instead.
        if (sending) {
            return
        }

        requeuePending()

        sendQueued()
    }

    private fun sendQueued() {
        // A copy is taken so that later changes to the queue do not alter the batch being sent.
        val toSend = queuedEvents.toList()

        // With an empty queue, sending stays false.
        if (toSend.isNotEmpty()) {
            sending = true
            sendEvents(*toSend.toTypedArray())
        }
    }

    @Synchronized
    override fun c(responseJson: JSONObject?) {
        // While a request is in flight the queue does not change, so clearing it removes exactly
        // the events that were sent. Anything that arrived meanwhile is then sent at once.
        sending = false

        Log.i("API events sent")

        clearQueue()
        requeuePending()
        sendQueued()
    }

    @Synchronized
    override fun d(responseJson: JSONObject?) {
        // On failure nothing is resent here; the kept queue goes out with the next a() or enqueue
        // call.
        sending = false

        Log.i("API events queued because previous sending failed")

        requeuePending()
    }

    /**
     * Send a consent asked event to the API
     */
    fun trackConsentAsked(
        purposeIds: Set<String>,
        legIntPurposeIds: Set<String>,
        vendorIds: Set<String>,
        vendorLegIntIds: Set<String>,
        position: String,
    ) {
        // The type is recorded even when enqueue dropped the event, so each type is attempted once
        // per repository instance.
        if (ApiEventType.CONSENT_ASKED in sentTypes) {
            // Prevent sending the same event twice.
            return
        }

        enqueue(
            apiEventsFactory.a(
                ApiEventType.CONSENT_ASKED, ConsentAskedApiEventParameters(
                    purposeIds,
                    legIntPurposeIds,
                    vendorIds,
                    vendorLegIntIds,
                    position
                )
            )
        )

        sentTypes.add(ApiEventType.CONSENT_ASKED)
    }

    /**
     * Send a consent given event to the API
     */
    fun trackConsentGiven(
        enabledPurposeIds: Set<String>,
        disabledPurposeIds: Set<String>,
        enabledLegitimatePurposeIds: Set<String>,
        disabledLegitimatePurposeIds: Set<String>,
        enabledVendorIds: Set<String>,
        disabledVendorIds: Set<String>,
        enabledLegIntVendorIds: Set<String>,
        disabledLegIntVendorIds: Set<String>,
        previousEnabledPurposeIds: Set<String>,
        previousDisabledPurposeIds: Set<String>,
        previousEnabledLegitimatePurposeIds: Set<String>,
        previousDisabledLegitimatePurposeIds: Set<String>,
        previousEnabledVendorIds: Set<String>,
        previousDisabledVendorIds: Set<String>,
        previousEnabledLegIntVendorIds: Set<String>,
        previousDisabledLegIntVendorIds: Set<String>,
        targetType: String?,
    ) {
        enqueue(
            apiEventsFactory.a(
                ApiEventType.CONSENT_GIVEN, ConsentGivenApiEventParameters(
                    // The current status for purposes
                    ConsentStatus(
                        disabled = disabledPurposeIds,
                        enabled = enabledPurposeIds
                    ),
                    // The current status for legitimate purposes
                    ConsentStatus(
                        disabled = disabledLegitimatePurposeIds,
                        enabled = enabledLegitimatePurposeIds
                    ),
                    // The previous status for purposes
                    ConsentStatus(
                        disabled = previousDisabledPurposeIds,
                        enabled = previousEnabledPurposeIds
                    ),
                    // The previous status for legitimate purposes
                    ConsentStatus(
                        disabled = previousDisabledLegitimatePurposeIds,
                        enabled = previousEnabledLegitimatePurposeIds
                    ),
                    // The current status for vendors
                    ConsentStatus(disabled = disabledVendorIds, enabled = enabledVendorIds),
                    // The current status for legitimate vendors
                    ConsentStatus(
                        disabled = disabledLegIntVendorIds,
                        enabled = enabledLegIntVendorIds
                    ),
                    // The previous status for vendors
                    ConsentStatus(
                        disabled = previousDisabledVendorIds,
                        enabled = previousEnabledVendorIds
                    ),
                    // The previous status for legitimate vendors
                    ConsentStatus(
                        disabled = previousDisabledLegIntVendorIds,
                        enabled = previousEnabledLegIntVendorIds
                    ),
                    targetType
                )
            )
        )
        // Unlike the other events, this one is sent without the duplicate check.
    }

    /**
     * Send the given events to the API.
     *
     * @param apiEvents The events to send
     */
    fun sendEvents(vararg apiEvents: z2_2) {
        // A single event is serialised as a JSON object, and several events as a JSON array.
        val eventJson = if (apiEvents.size == 1) {
            gson.toJson(apiEvents[0])
        } else {
            gson.toJson(apiEvents)
        }
        // Each call gets its own scope on the injected dispatcher, so the caller never waits for
        // the request.
        CoroutineScope(coroutineDispatcher).launch {
            httpRequestHelper.h(
                "${contextHelper.b()}events",
                eventJson,
                this@ApiEventsRepository
            )
        }
    }

    /**
     * Send a page view event to the API
     */
    fun trackPageView() {
        if (ApiEventType.PAGE_VIEW in sentTypes) {
            // Prevent sending the same event twice.
            return
        }

        enqueue(apiEventsFactory.a(ApiEventType.PAGE_VIEW, null))

        sentTypes.add(ApiEventType.PAGE_VIEW)
    }

    /**
     * Send a "purpose_changed" UI action event to the API
     */
    fun trackPurposeChanged() {
        if (ApiEventType.UI_ACTION_PURPOSE_CHANGED in sentTypes) {
            // Prevent sending the same event twice.
            return
        }

        enqueue(apiEventsFactory.a(ApiEventType.UI_ACTION_PURPOSE_CHANGED, null))

        sentTypes.add(ApiEventType.UI_ACTION_PURPOSE_CHANGED)
    }

    /**
     * Send a "shown_purposes" UI action event to the API
     */
    fun trackShownPurposes() {
        if (ApiEventType.UI_ACTION_SHOWN_PURPOSES in sentTypes) {
            // Prevent sending the same event twice.
            return
        }

        enqueue(apiEventsFactory.a(ApiEventType.UI_ACTION_SHOWN_PURPOSES, null))

        sentTypes.add(ApiEventType.UI_ACTION_SHOWN_PURPOSES)
    }

    /**
     * Send a "shown_vendors" UI action event to the API
     */
    fun trackShownVendors() {
        if (ApiEventType.UI_ACTION_SHOWN_VENDORS in sentTypes) {
            // Prevent sending the same event twice.
            return
        }

        enqueue(apiEventsFactory.a(ApiEventType.UI_ACTION_SHOWN_VENDORS, null))

        sentTypes.add(ApiEventType.UI_ACTION_SHOWN_VENDORS)
    }

    /**
     * Send a "vendor_changed" UI action event to the API
     */
    fun trackVendorChanged() {
        if (ApiEventType.UI_ACTION_VENDOR_CHANGED in sentTypes) {
            // Prevent sending the same event twice.
            return
        }

        enqueue(apiEventsFactory.a(ApiEventType.UI_ACTION_VENDOR_CHANGED, null))

        sentTypes.add(ApiEventType.UI_ACTION_VENDOR_CHANGED)
    }
}
