// Stand-in for the Didomi consent SDK's HTTP helper (k7.a_2), written from this app's calls, not
// taken from the real SDK. There is no consent API here: every request fails at once, as offline.
package k7

import io.didomi.sdk.a3_2

open class a_2 {
    open fun h(url: String, json: String, callback: a3_2) {
        callback.d(null)
    }
}
