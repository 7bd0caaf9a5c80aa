// Stand-in for the Didomi consent SDK's events (io.didomi.sdk.events), written from this app's calls,
// not taken from the real SDK.
package io.didomi.sdk.events

import io.didomi.sdk.functionalinterfaces.DidomiEventListener

abstract class Event

class ConsentChangedEvent : Event()
class HideNoticeEvent : Event()
class ReadyEvent : Event()
class ShowNoticeEvent : Event()
class HidePreferencesEvent : Event()
class ShowPreferencesEvent : Event()
class NoticeClickAgreeEvent : Event()
class NoticeClickDisagreeEvent : Event()
class NoticeClickViewVendorsEvent : Event()
class NoticeClickMoreInfoEvent : Event()
class NoticeClickPrivacyPolicyEvent : Event()
class PreferencesClickAgreeToAllEvent : Event()
class PreferencesClickDisagreeToAllEvent : Event()
/**
 * These purpose and category click events carry no purpose or category ID in this stub, unlike the
 * SDK's events, which name the purpose or category clicked.
 */
class PreferencesClickPurposeAgreeEvent : Event()
class PreferencesClickPurposeDisagreeEvent : Event()
class PreferencesClickCategoryAgreeEvent : Event()
class PreferencesClickCategoryDisagreeEvent : Event()
class PreferencesClickViewVendorsEvent : Event()
class PreferencesClickViewPurposesEvent : Event()
class PreferencesClickSaveChoicesEvent : Event()
class PreferencesClickVendorAgreeEvent(val vendorId: String) : Event()
class PreferencesClickVendorDisagreeEvent(val vendorId: String) : Event()
class PreferencesClickVendorSaveChoicesEvent : Event()
class PreferencesClickAgreeToAllPurposesEvent : Event()
class PreferencesClickDisagreeToAllPurposesEvent : Event()
class PreferencesClickResetAllPurposesEvent : Event()
class PreferencesClickAgreeToAllVendorsEvent : Event()
class PreferencesClickDisagreeToAllVendorsEvent : Event()
class ErrorEvent : Event()
class SyncDoneEvent : Event()
class SyncErrorEvent : Event()

/** A listener that is dropped once the SDK is ready or has failed. */
abstract class InitializationEventListener : DidomiEventListener
