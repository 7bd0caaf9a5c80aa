// Stand-in for the Didomi consent SDK's API event helpers (io.didomi.sdk: k5_2, a3_2, f5_2, z2_2,
// q3_2, o2_2, t9_2), written from this app's calls, not taken from the real SDK.
package io.didomi.sdk

import io.didomi.sdk.apiEvents.ApiEventType
import org.json.JSONObject

/** Sends the queued API events. */
interface k5_2 {
    fun a()
}

/** The answer to an HTTP request: success (c) or failure (d). */
interface a3_2 {
    fun c(response: JSONObject?)
    fun d(response: JSONObject?)
}

/** An API event as sent. */
class z2_2(val type: String, val parameters: Any?, val timestamp: Long = System.currentTimeMillis())

/** Builds the API events. */
open class f5_2 {
    fun a(type: ApiEventType, parameters: Any?) = z2_2(type.name.lowercase(), parameters)
}

/** Which API events are dropped: none here. */
object q3_2 {
    @JvmStatic
    fun b(event: z2_2) = false
}

/** Connectivity. */
open class o2_2 {
    open fun b() = true
}

/** Where the API is. */
open class t9_2(private val apiBaseUrl: String) {
    fun b() = apiBaseUrl
}
