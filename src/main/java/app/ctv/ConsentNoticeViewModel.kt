/*
 * Supplies a consent notice screen with its logo, localized texts and actions. updateLogo resolves
 * the logo into one of two LiveData fields: a bitmap loaded from a configured URL or, when no URL
 * is set or the load fails, a positive logo resource id. The text methods combine configuration
 * values with translation keys through languagesHelper. The click and dismiss methods forward to
 * the inherited event call and to the UI state repository.
 */
package app.ctv

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.events.EventsRepository
import apievents.ApiEventsRepository
import io.didomi.sdk.Log
import io.didomi.sdk.j8_2
import io.didomi.sdk.n9_2
import io.didomi.sdk.r0_2
import io.didomi.sdk.re
import io.didomi.sdk.s1_2
import io.didomi.sdk.t5_2
import io.didomi.sdk.w3_2
import io.didomi.sdk.w7_2
import io.didomi.sdk.yb
import io.didomi.sdk.ye
import io.didomi.sdk.events.NoticeClickPrivacyPolicyEvent
import kotlinx.coroutines.launch

internal class ConsentNoticeViewModel constructor(
    apiEventsRepository: ApiEventsRepository,
    private val configurationRepository: s1_2,
    consentRepository: j8_2,
    eventsRepository: EventsRepository,
    private val languagesHelper: yb,
    resourcesHelper: w3_2,
    private val uiStateRepository: t5_2,
    private val logoUrlLoader: r0_2
) : w7_2(
    apiEventsRepository,
    configurationRepository,
    consentRepository,
    eventsRepository,
    languagesHelper,
    resourcesHelper
) {

    /**
     * Set only with a positive resource id, and only when no URL bitmap was loaded, so it can stay
     * without any value.
     */
    val logoResourceIdLiveData = MutableLiveData<Int>()
    /**
     * Set from the coroutine in updateLogo once the URL load succeeds; nullable because it holds
     * whatever the load result returns.
     */
    val logoBitmapLiveData = MutableLiveData<Bitmap?>()

    private fun updateLogoResourceId() {
        val logoResId = r().logoResourceId
        // Ids of zero or below are skipped, so for example 0 leaves logoResourceIdLiveData
        // unchanged and its observers are not notified.
        if (logoResId > 0) {
            logoResourceIdLiveData.value = logoResId
        }
    }

    fun updateLogo() {
        val logoUrl = configurationRepository.k().a().i()
        // Load the logo from its URL, falling back to the logo resource
        if (!logoUrl.isBlank()) {
            // viewModelScope cancels the load when the view model is cleared and runs on the main
            // dispatcher, which allows the direct value assignments below.
            viewModelScope.launch {
                val result: re = logoUrlLoader.b(r0_2.a_2(logoUrl))
                // A true c() takes the error path: it logs and falls back to the resource id, so a
                // failed URL still shows the resource logo if one is set.
                if (result.c()) {
                    Log.e("Error loading logo from $logoUrl")
                    updateLogoResourceId()
                } else {
                    logoBitmapLiveData.value = result.b()
                }
            }
        } else {
            updateLogoResourceId()
        }
    }

    fun externalLinkDescription(): String {
        // The {url} placeholder in the translation is replaced with the same configuration value
        // that logoBitmap passes to ye.a.
        return languagesHelper.b(
            "external_link_description", null, mapOf(
                "{url}" to configurationRepository.k().a().k()
            )
        )
    }

    fun privacyPolicyText(): String {
        return languagesHelper.j(
            configurationRepository
                .k().c().a().f(),
            "our_privacy_policy", n9_2.UPPER_CASE
        )
    }

    /**
     * Overrides the w7_2 text, pairing a configured value with the our_partners_title key.
     */
    override fun S(): String {
        return languagesHelper.e(
            configurationRepository
                .k()
                .c()
                .a()
                .e(),
            "our_partners_title"
        )
    }

    fun selectColon(): String {
        return languagesHelper.b("select_colon")
    }

    fun dismissNotice() {
        // Passes true to the UI state repository; no event is triggered here.
        uiStateRepository.a(true)
    }

    fun onPrivacyPolicyClick() {
        // Reports the click through the inherited i, which receives a new
        // NoticeClickPrivacyPolicyEvent on each call.
        i(NoticeClickPrivacyPolicyEvent())
    }

    fun logoBitmap(resourceId: Int): Bitmap {
        return ye.a(
            configurationRepository.k().a().k(),
            resourceId
        )
    }
}
