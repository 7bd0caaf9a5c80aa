// Stand-in for the Didomi consent SDK (io.didomi.sdk.DidomiInitializeParameters), written from this
// app's calls, not taken from the real SDK: what the app gives the SDK at start.
package io.didomi.sdk

class DidomiInitializeParameters(
    val apiKey: String,
    val noticeId: String? = null
)
