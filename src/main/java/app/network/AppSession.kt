/*
 * Keeps the signed-in client's session state in memory (client id, identity token, auth token,
 * language, venue id) and backs most of it with AppPreferences. Most other members forward
 * straight to AppPreferences or to resource values. Getters for the client id and identity token
 * return the in-memory value when there is one. Otherwise they read preferences through a context
 * and cache what they find. Setters write both memory and preferences, except setToken, which
 * keeps the token in memory only. initSession fills the cache at startup, and ServiceClients reads
 * getToken and getCachedIdentityToken on every request, so these values must be set before calls
 * need auth headers.
 */
package app.network

import android.content.Context

import fr.nordetec.dtticketing.core.CrashlyticsLogger.INSTANCE as CrashlyticsLogger
import fr.nordetec.dtticketing.core.R
import fr.nordetec.dtticketing.core.model.AppConfigModel
import fr.nordetec.dtticketing.core.model.ClientInfoModel
import fr.nordetec.dtticketing.core.model.ConfigModel
import fr.nordetec.dtticketing.core.model.LinkModel
import fr.nordetec.dtticketing.core.model.TokenModel

import app.preferences.AppPreferences

object AppSession {
    // Cache les valeurs qui ne changent pas souvent
    private var clientId: Long? = null
    private var venueId: Long? = null
    /**
     * Held only in memory: setToken writes it and nothing here persists it, so it is gone when the
     * process ends and must be set again before authenticated calls. getToken exposes only its
     * token string.
     */
    private var token: TokenModel? = null
    /**
     * Filled by initSession, getIdentityToken or setIdentityToken; until one of them runs,
     * getCachedIdentityToken returns null and requests go out without the identity header.
     */
    private var identityToken: String? = null
    private var language: String? = null
    private var cachedEventId: Long? = null

    /**
     * Java callers, and some Kotlin ones, reach the session as AppSession.instance.
     */
    @JvmField
    val instance = this

    fun getBoostOptionLabel(context: Context): String = AppPreferences.INSTANCE.getBoostOptionLabel(context)
    fun getTopListingOptionLabel(context: Context): String = AppPreferences.INSTANCE.getTopListingOptionLabel(context)
    fun getMaintenancePageSubTitle(context: Context): String = AppPreferences.getMaintenancePageSubTitle(context)
    fun getMaintenancePageTitle(context: Context): String = AppPreferences.getMaintenancePageTitle(context)
    fun getNbListingTicketsMax(context: Context): Int = AppPreferences.INSTANCE.getNbListingTicketsMax(context)
    fun isNotificationSubscribed(context: Context): Boolean = AppPreferences.isNotificationSubscribed(context)
    fun getResellLinks(context: Context): List<LinkModel>? = AppPreferences.getResellLinks(context)
    /**
     * Comes from an integer resource, not from preferences, and is read again on every call.
     */
    fun getSportId(context: Context): Long = context.resources.getInteger(R.integer.pre_sale)
        .toLong()
    fun getVendorFeePercent(context: Context): Float = AppPreferences.getVendorFeePercent(context)
    fun isAllSeasonCalendarSyncDisplayed(context: Context): Boolean = AppPreferences.INSTANCE.isAllSeasonCalendarSyncDisplayed(context)
    fun isFixtureLiveViewEnabled(context: Context): Boolean =
        AppPreferences.INSTANCE.isFixtureLiveViewEnabled(context)
    fun isGroupSubscriptionOpened(context: Context): Boolean = AppPreferences.INSTANCE.isGroupSubscriptionOpened(context)
    fun isListingPromotionActivated(context: Context): Boolean = AppPreferences.INSTANCE.isListingPromotionActivated(context)
    fun isPaymentScheduleDisplayed(context: Context): Boolean = AppPreferences.INSTANCE.isPaymentScheduleDisplayed(context)
    fun isSeasonTicketHolderPictureDisplayed(context: Context): Boolean = AppPreferences.INSTANCE.isSeasonTicketHolderPictureDisplayed(context)
    fun isSeasonTicketsRenewalOpened(context: Context): Boolean = AppPreferences.INSTANCE.isSeasonSubscriptionOpened(context)
    fun isSeasonTicketsTerminationOpened(context: Context): Boolean = AppPreferences.INSTANCE.isSeasonTicketsTerminationOpened(context)


    fun setToken(tokenModel: TokenModel) {
        this.token = tokenModel
    }


    /**
     * Returns false only when a lookup throws IllegalStateException. With a non-null context that
     * happens when the stored client id is -1. If clientId is already cached, preferences are not
     * read for it.
     */
    fun initSession(context: Context): Boolean {
        return try {

            clientId = getClientId(context)
            identityToken = getIdentityToken(context)
            true
        } catch (e: IllegalStateException) {
            false
        }
    }

    /**
     * Only the client id and identity token are reset in memory, and the stored client data is
     * cleared; the token, language and venue id stay as they are.
     */
    fun clearSession(context: Context) {
        clientId = null
        identityToken = null
        AppPreferences.clearClientData(context)
        CrashlyticsLogger.setUserId("")
    }

    /**
     * Updates memory and preferences together, then reports the id to the crash logger as last
     * user and user id, along with the current date and time, locale and timezone.
     */
    fun setClientId(context: Context, value: Long) {
        clientId = value
        AppPreferences.setClientId(context, value)
        CrashlyticsLogger.setLastUser(value.toString())
        CrashlyticsLogger.setUserId(value.toString())
        CrashlyticsLogger.logDateTime()
        CrashlyticsLogger.logLocale()
        CrashlyticsLogger.logTimezone()
    }

    fun setClientInfo(context: Context, clientModel: ClientInfoModel) {
        AppPreferences.setClientFirstName(context, clientModel.firstName)
        AppPreferences.setClientLastName(context, clientModel.lastName)
        AppPreferences.setClientEmail(context, clientModel.email)
    }

    fun setConfig(context: Context, config: ConfigModel) {
        AppPreferences.saveConfig(context, config)
    }

    fun getAppConfig(context: Context) :  AppConfigModel {
        return AppPreferences.getAppConfig(context)
    }



    fun getApiBaseUrl(context: Context): String = AppPreferences.INSTANCE.getBaseUrl(context)
    fun getCancellationSurveyCode(context: Context): String = AppPreferences.INSTANCE.getCancellationSurveyCode(context)
    fun getCguUrl2(context: Context): String = AppPreferences.getCguDetails(context).getCguUrl(context)
    fun getCgvUrl2(context: Context): String = AppPreferences.getCgvDetails(context).getCgvUrl(context)
    fun getClientEmail(context: Context): String = AppPreferences.getClientEmail(context)
    fun getClientFirstName(context: Context): String = AppPreferences.getClientFirstName(context)


    /**
     * Returns the cached id when set. Otherwise a context is needed to read preferences, where -1
     * throws. Example: with nothing cached and 42 stored, the first call with a context returns 42
     * and caches it, so a later call without a context also returns 42.
     */
    fun getClientId(context: Context? = null): Long {
        return clientId ?: run {
            if (context === null) throw IllegalStateException("ClientId is null")
            val id = AppPreferences.getClientId(context)
            if (id == -1L) throw IllegalStateException("ClientId is null")

            id.also { clientId = it }
        }
    }
    /**
     * Read once from an integer resource and kept in venueId; a resource value of 0 throws
     * IllegalStateException.
     */
    fun getVenueId(context: Context): Long {
        return venueId ?: run {
            val vId = context.resources.getInteger(R.integer.new_account).toLong()
            venueId = vId
            if (vId == 0L) throw IllegalStateException("VenueId is not defined in config")
            vId
        }
    }



    fun getClientLastName(context: Context): String = AppPreferences.getClientLastName(context)
    fun getCustomerPaymentCode(context: Context): String = AppPreferences.INSTANCE.getCustomerPaymentCode(context)


    fun getDefaultETicketDematTimeInterval(context: Context): Int = AppPreferences.INSTANCE.getDefaultETicketDematTimeInterval(context)
    fun getDefaultLoyaltyPointsToGain(context: Context): Int = AppPreferences.INSTANCE.getDefaultLoyaltyPointsToGain(context)
    fun getDefaultLoyaltyTimeBeforeSession(context: Context): Int = AppPreferences.INSTANCE.getDefaultLoyaltyTimeBeforeSession(context)
    fun getDelayAfterStartOfGame(context: Context): Int = AppPreferences.INSTANCE.getDelayAfterStartOfGame(context)
    fun getEligibleCustomersSegmentations(context: Context): List<Long>? = AppPreferences.getEligibleCustomersSegmentations(context)
    /**
     * Returns the current event id. Always reads preferences. A null context throws instead of
     * returning a default.
     */
    fun getEventId(context: Context? = null): Long {
        if (context === null) throw IllegalStateException("EventId is null")
        return AppPreferences.getEventId(context)
    }
    fun getFaqUrl2(context: Context): String = AppPreferences.getFaqDetails(context).getFaqUrl(context)
    fun getContactEmail(context: Context): String = AppPreferences.getContactEmail(context)
    fun getFixtureLiveDisplayDelay(context: Context): Float = AppPreferences.getFixtureLiveDisplayDelay(context)
    fun getForgottenPasswordUrl(context: Context): String = AppPreferences.getForgottenPasswordUrl(context)

    // Accès immédiat au cache
    fun getCachedIdentityToken(): String? {
        return identityToken
    }

     /**
      * A null context throws only when nothing is cached. The preference value is cached as read;
      * if it is null the cache stays empty, and the next call reads preferences again.
      */
     fun getIdentityToken(context: Context?): String? {
        return identityToken ?: run {
            if (context === null) throw IllegalStateException("IdentityToken is null")
            AppPreferences.getIdentityToken(context).also { identityToken = it }}
    }

    /**
     * Returns the next event id. The value read from preferences is not stored in cachedEventId.
     */
    fun getNextEventId(context: Context?): Long {
        // A null context throws unless cachedEventId already holds a value.
        return cachedEventId ?: run {
            if (context === null) throw IllegalStateException("EventId is null")
            AppPreferences.getNextEventId(context)
        }
    }

     fun getImageCacheKey(context: Context?): String {
        return  if (context === null) throw IllegalStateException("EventId is null") else AppPreferences.getImageCacheKey(context)
    }
     /**
      * Resolution order is the cached value, then the stored preference, then the default_language
      * string resource. The result is cached, so a preference change made outside setLanguage is
      * not seen afterwards.
      */
     fun getLanguage(context:Context): String {
         if(language == null){
             language = AppPreferences.getLanguage(context)
             if(language === null) language = context.getString(R.string.default_language)
         }
         return language ?: "EN"
    }
     /**
      * Null until setToken has run; ServiceClients calls this on each request and skips the
      * AuthToken header when it is null.
      */
     fun getToken(): String? = token?.token

     /**
      * Writes memory and preferences, so getCachedIdentityToken sees the new value at once and a
      * later initSession restores it.
      */
     fun setIdentityToken(context: Context, identityToken: String)  {
         AppSession.identityToken = identityToken
         AppPreferences.setIdentityToken(context, identityToken)
     }

     fun setNotificationSubscription(context: Context, value: Boolean)  {
         AppPreferences.setNotificationSubscription(context, value)
     }

    /**
     * Writes memory and preferences, so getLanguage returns this value without going through its
     * fallbacks.
     */
    fun setLanguage(context: Context, language: String) {
        AppSession.language = language
        AppPreferences.setLanguage(context, language)
    }

}
