package config

import android.content.Context

import app.preferences.AppPreferences

/**
 * The manifestation type codes that mark the paid listing options, as the remote config maps them
 * (settings.listingOptionMapping, saved by AppPreferences.saveConfig).
 */
object AppConfig {
    fun getBoostTypeCode(context: Context): String = AppPreferences.INSTANCE.getBoostOptionLabel(context)

    fun getTopListingTypeCode(context: Context): String = AppPreferences.INSTANCE.getTopListingOptionLabel(context)
}
