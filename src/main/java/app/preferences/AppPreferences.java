/*
 * Stores client session data, server configuration and user settings in the private "DTPREFS"
 * SharedPreferences file, and reads them back with fallbacks. saveConfig flattens one ConfigModel
 * into many separate keys in a single editor batch. The getters read those same keys and return
 * hard-coded defaults until a config has been saved. Client identity is written by individual
 * setters and reset as a group by clearClientData. String reads go through readString, which turns
 * a missing value into an empty string unless a non-null default applies.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import fr.nordetec.dtticketing.core.model.AppConfigModel;
import fr.nordetec.dtticketing.core.model.CguDetailsModel;
import fr.nordetec.dtticketing.core.model.CgvDetailsModel;
import fr.nordetec.dtticketing.core.model.ConfigModel;
import fr.nordetec.dtticketing.core.model.FaqDetailsModel;
import fr.nordetec.dtticketing.core.model.LinkModel;

import app.network.ServiceClients;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import kotlin.NoWhenBranchMatchedException;

/**
 * Holds no per-instance state: every method reopens the same preferences file from the Context it
 * is given. Static and instance methods therefore share data only through the stored keys.
 */
public final class AppPreferences {

    /**
     * Shared by saveConfig, which encodes lists as JSON text, and by the two list getters, which
     * decode them. One Gson instance can be reused across threads.
     */
    private static final Gson gson = new Gson();

    /**
     * Callers need this to reach the non-static getters such as getApiBaseUrl and the feature-flag
     * reads.
     */
    public static final AppPreferences INSTANCE = new AppPreferences();

    private AppPreferences() {
        // No public constructor
    }

    /**
     * Putting a null string removes that key, so afterwards the name and email getters return ""
     * through readString and getIdentityToken returns its "" default. clientId is set to -1, the
     * same value getClientId returns when the key is absent. Language, notification choice and all
     * saved config keys are left untouched.
     */
    public static void clearClientData(Context context){
        SharedPreferences prefs = context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putLong("clientId", -1);
        editor.putString("identityToken", null);
        editor.putString("clientFirstName", null);
        editor.putString("clientLastName", null);
        editor.putString("clientEmail", null);

        // apply updates the in-memory values at once and writes to disk in the background, so all
        // five changes become visible together.
        editor.apply();
    }

    /**
     * Each setter opens its own editor and applies a single key, so consecutive setter calls are
     * separate writes. Passing null removes the key instead of storing a value.
     */
    public static void setClientEmail(Context context, String email){
        SharedPreferences prefs = context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("clientEmail", email);
        editor.apply();
    }

    public static void setClientFirstName(Context context, String firstName){
        SharedPreferences prefs = context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("clientFirstName", firstName);
        editor.apply();
    }

    /**
     * A value of -1 is what getClientId also reports when no id has ever been stored.
     */
    public static void setClientId(Context context, long clientId){
        SharedPreferences prefs = context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("clientId", clientId);
        editor.apply();
    }

    public static void setClientLastName(Context context, String lastName){
        SharedPreferences prefs = context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("clientLastName", lastName);
        editor.apply();
    }

    /**
     * Every nested getter is dereferenced without a null check. If any intermediate object is
     * null, a NullPointerException is thrown before apply, and none of the edits in this batch are
     * stored. Each call overwrites the previous config's keys, and it runs as one apply at the
     * end.
     */
    public static void saveConfig(Context context, ConfigModel configModel){
        SharedPreferences prefs = context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // Each document kind is stored under three keys: a base URL plus French and English
        // variants. The matching get*Details methods read all three back.
        editor.putString("faqUrl", configModel.getExternalLinks().getFaqDetail().getFaqBaseUrl());
        editor.putString("faqUrlEN", configModel.getExternalLinks().getFaqDetail().getFaqENUrl());
        editor.putString("faqUrlFR", configModel.getExternalLinks().getFaqDetail().getFaqFRUrl());

        editor.putString("cguUrl", configModel.getExternalLinks().getCguDetail().getCguBaseUrl());
        editor.putString("cguUrlEN", configModel.getExternalLinks().getCguDetail().getCguENUrl());
        editor.putString("cguUrlFR", configModel.getExternalLinks().getCguDetail().getCguFRUrl());

        editor.putString("cgvUrl", configModel.getExternalLinks().getCgvDetail().getCgvBaseUrl());
        editor.putString("cgvUrlEN", configModel.getExternalLinks().getCgvDetail().getCgvENUrl());
        editor.putString("cgvUrlFR", configModel.getExternalLinks().getCgvDetail().getCgvFRUrl());

        editor.putString("contactEmail", configModel.getSettings().getContactMail());
        editor.putString("forgottenPasswordUrl", configModel.getSettings().getForgottenPasswordUrl());

        // Stored as a float, and read back by getFixtureLiveDisplayDelay with 0 as the default.
        editor.putFloat("fixtureLiveDisplayDelay", configModel.getSettings().getFixtureLiveDisplayDelay());
        editor.putString("maintenancePageTitleFr", configModel.getMaintenancePage().getTitleFr());
        editor.putString("maintenancePageSubTitleFr", configModel.getMaintenancePage().getSubTitleFr());
        editor.putString("maintenancePageTitleEn", configModel.getMaintenancePage().getTitleEn());
        editor.putString("maintenancePageSubTitleEn", configModel.getMaintenancePage().getSubTitleEn());
        // The two list values are stored as JSON strings because SharedPreferences has no list
        // type. getResellLinks and getEligibleCustomersSegmentations decode them with the same
        // gson.
        editor.putString("resellLinks", gson.toJson(configModel.getExternalLinks().getResellLinks()));
        editor.putString("ELIGIBLE_CUSTOMERS_SEGMENTATIONS", gson.toJson(configModel.getSettings().getEligibleCustomersSegmentations()));
        editor.putFloat("VENDOR_FEE_PERCENT", configModel.getSettings().getVendorFeePercent());

        // Read back by getEventId and getNextEventId, which both default to 0 when the key is
        // absent.
        editor.putLong("eventId", configModel.getSettings().getCurrentEventId());
        editor.putLong("nextEventId", configModel.getSettings().getNextEventId());

        // Image cache key
        editor.putString("imageCacheKey", configModel.getSettings().getImageCacheKey());

        // These integers back the instance getters further down. Those getters return their own
        // built-in defaults only until this method has stored a value.
        editor.putInt("DEFAULT_LOYALTY_TIME_BEFORE_SESSION", configModel.getSettings().getDefaultLoyaltyPointsTimeIntervalBeforeSession());
        editor.putInt("DEFAULT_LOYALTY_POINT_TO_GAIN_PER_SESSION", configModel.getSettings().getDefaultLoyaltyPointsToGainBySession());
        editor.putInt("DEFAULT_E_TICKET_DEMAT_TIME_INTERVAL", configModel.getSettings().getDefaultETicketDematerializationTimeIntervalBeforeSession());
        editor.putInt("NB_LISTING_TICKETS_MAX", configModel.getSettings().getNbListingTicketsMax());
        editor.putInt("DELAY_AFTER_START_OF_GAME", configModel.getSettings().getDelayAfterStartOfGame());

        // Backend endpoints
        editor.putString("BASE_URL", configModel.getBackend().getBaseUrl());
        // Per-service path keys. getApiBaseUrl picks one of them according to the requested
        // service type.
        editor.putString("BASE_URL_AUTH", configModel.getBackend().getResources().getAuthentication());
        editor.putString("BASE_URL_SECONDARY_MARKET", configModel.getBackend().getResources().getSecondaryMarket());
        editor.putString("BASE_URL_CUSTOMER", configModel.getBackend().getResources().getCustomer());
        editor.putString("BASE_URL_PAYMENT", configModel.getBackend().getResources().getPayment());
        editor.putString("BASE_URL_SESSION", configModel.getBackend().getResources().getSession());
        editor.putString("BASE_URL_TICKET", configModel.getBackend().getResources().getTicket());
        editor.putString("BASE_URL_THIRD_PARTY", configModel.getBackend().getResources().getThirdParties());
        editor.putString("BASE_URL_SUBSCRIPTION", configModel.getBackend().getResources().getSubscription());

        // Customer account url
        editor.putString("CUSTOMER_ACCOUNT_URL", configModel.getExternalLinks().getCustomerAccountUrl());
        // Cancellation code
        editor.putString("CANCELLATION_SURVEY_CODE", configModel.getSettings().getCancellationSurveyCode());
        // Customer payment code label
        editor.putString("CUSTOMER_PAYMENT_CODE", configModel.getSettings().getBlockedCustomers().getCustomerPaymentDefaultLabel());
        // Manifestation type label for top-listing
        editor.putString("LISTING_OPTION_MAPPING_TOP_LISTING", configModel.getSettings().getListingOptionMapping().getTopListingOptionManifestationType());
        // Manifestation type label for boost
        editor.putString("LISTING_OPTION_MAPPING_BOOST", configModel.getSettings().getListingOptionMapping().getBoostOptionManifestationType());
        // Feature flags. Each is read by an is* instance method that returns false when no config
        // has been saved yet.
        editor.putBoolean("IS_GROUP_SUBSCRIPTION_OPENED", configModel.getFeatures().isGroupSubscriptionOpened());
        editor.putBoolean("IS_LISTING_PROMOTION_ACTIVATED", configModel.getFeatures().isListingPromotionActivated());
        editor.putBoolean("IS_PAYMENT_SCHEDULE_DISPLAYED", configModel.getFeatures().isPaymentScheduleDisplayed());
        editor.putBoolean("IS_SEASON_TICKET_HOLDER_PICTURE_DISPLAYED", configModel.getFeatures().isSeasonTicketHolderPictureDisplayed());
        editor.putBoolean("IS_SEASON_SUBSCRIPTION_OPENED", configModel.getFeatures().isSeasonTicketsRenewalOpened());
        editor.putBoolean("IS_SEASON_TICKETS_TERMINATION_OPENED", configModel.getFeatures().isSeasonTicketsTerminationOpened());
        editor.putBoolean("IS_ALL_SEASON_CALENDAR_SYNC_DISPLAYED", configModel.getFeatures().isAllSeasonCalendarSyncDisplayed());
        editor.putBoolean("IS_FIXTURE_LIVE_VIEW_ENABLED", configModel.getFeatures().isFixtureLiveViewEnabled());

        // Season tickets dematerialisation BaseUrl
        editor.putString("SEASON_TICKET_DEMATERIALISATION_BASE_URL", configModel.getThirdParties().getSeasonTicketDematerialisationBaseUrl());

        // These two keys are all that getAppConfig reads back.
        editor.putString("cateringFRUrl", configModel.getThirdParties().getCateringFRUrl());
        editor.putString("cateringENUrl", configModel.getThirdParties().getCateringENUrl());

        editor.apply();
    }

    public static void setIdentityToken(Context context, String identityToken){
        SharedPreferences prefs = context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("identityToken", identityToken);
        editor.apply();
    }

    public static void setLanguage(Context context, String language) {
        SharedPreferences prefs = context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("language", language);
        editor.apply();
    }

    /**
     * Returns a model built only from the two catering URLs. Each URL is "" if saveConfig has not
     * run, because readString maps an absent key with a null default to an empty string.
     */
    public static AppConfigModel getAppConfig(Context context){

        SharedPreferences prefs = context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE);
        return new AppConfigModel(
                readString(prefs, "cateringFRUrl", null, false),
                readString(prefs, "cateringENUrl", null, false)
        );
    }

    public static void setNotificationSubscription(Context context, boolean notificationSubscription) {
        SharedPreferences prefs = context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("NOTIFICATION_SUBSCRIPTION", notificationSubscription);
        editor.apply();
    }

    /**
     * Defaults to true, so a user counts as subscribed until setNotificationSubscription stores
     * false.
     */
    public static boolean isNotificationSubscribed(Context context){
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getBoolean("NOTIFICATION_SUBSCRIPTION", true);
    }

    public static CguDetailsModel getCguDetails(Context context){
        SharedPreferences prefs = context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE);
        // The three URLs are passed in base, French, English order. Any URL that was never saved
        // is passed as "" rather than null.
        return new CguDetailsModel(
                readString(prefs, "cguUrl", null, false),
                readString(prefs, "cguUrlFR", null, false),
                readString(prefs, "cguUrlEN", null, false)
        );
    }

    public static CgvDetailsModel getCgvDetails(Context context){
        SharedPreferences prefs = context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE);
        return new CgvDetailsModel(
                readString(prefs, "cgvUrl", null, false),
                readString(prefs, "cgvUrlFR", null, false),
                readString(prefs, "cgvUrlEN", null, false)
        );
    }

    public static String getClientEmail(Context context){
        return readString(context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE), "clientEmail", null, false);
    }

    public static String getClientFirstName(Context context){
        return readString(context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE), "clientFirstName", null, false);
    }

    public static long getClientId(Context context){
        // Returns -1 both before any login and after clearClientData.
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getLong("clientId", -1);
    }

    public static String getClientLastName(Context context){
        return readString(context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE), "clientLastName", null, false);
    }

    /**
     * If the key is absent, readString yields "", and Gson returns null for empty input, so the
     * result is null. Malformed JSON is caught, printed and also yields null. Callers therefore
     * receive either a list or null, never an exception.
     */
    public static List<Long> getEligibleCustomersSegmentations(Context context){
        SharedPreferences prefs = context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE);

        String json = readString(prefs, "ELIGIBLE_CUSTOMERS_SEGMENTATIONS", null, false);
        List<Long> segmentationsList = null;

        Type listType;
        try {
            // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
            // build a List of Long rather than a list of untyped numbers.
            listType = new TypeToken<List<? extends Long>>() {}.getType();
            segmentationsList = gson.fromJson(json, listType);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return segmentationsList;
    }

    public static long getEventId(Context context){
        // Unlike clientId, the absent-key default here is 0.
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getLong("eventId", 0);
    }

    public static FaqDetailsModel getFaqDetails(Context context){
        SharedPreferences prefs = context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE);
        return new FaqDetailsModel(
                readString(prefs, "faqUrl", null, false),
                readString(prefs, "faqUrlFR", null, false),
                readString(prefs, "faqUrlEN", null, false));
    }

    public static String getContactEmail(Context context){
        return readString(context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE), "contactEmail", null, false);
    }

    public static float getFixtureLiveDisplayDelay(Context context){
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getFloat("fixtureLiveDisplayDelay", 0);
    }

    public static String getForgottenPasswordUrl(Context context){
        return readString(context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE), "forgottenPasswordUrl", null, false);
    }

    public static String getIdentityToken(Context context){
        // Bypasses readString and reads the key directly with "" as its default. A removed token,
        // as left by clearClientData, therefore reads as "".
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getString("identityToken", "");
    }

    public static String getImageCacheKey(Context context) {
        return readString(context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE), "imageCacheKey", null, false);
    }

    public static String getLanguage(Context context){
        // Returns "FR" only when the key is absent. A stored empty string comes back as "" because
        // ignoreEmpty is false.
        return readString(context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE), "language", "FR", false);
    }

    public static String getMaintenancePageSubTitle(Context context) {
        String language = getLanguage(context);
        // The combined test is true only when the language is exactly "FR". "EN", lowercase "fr",
        // "" or any other value selects the English key. For example, with no language stored,
        // getLanguage returns "FR", so the French subtitle is read.
        String subtitleKey = !language.equals("EN") && language.equals("FR") ? "maintenancePageSubTitleFr" : "maintenancePageSubTitleEn";
        return readString(context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE), subtitleKey, null, false);
    }

    public static String getMaintenancePageTitle(Context context) {
        String language = getLanguage(context);
        // Uses the same rule as the subtitle: only an exact "FR" chooses the French title.
        String titleKey = !language.equals("EN") && language.equals("FR") ? "maintenancePageTitleFr" : "maintenancePageTitleEn";
        return readString(context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE), titleKey, null, false);
    }

    public static long getNextEventId(Context context){
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getLong("nextEventId", 0);
    }

    /**
     * Decodes the JSON written by saveConfig. It returns null when the key is absent, because ""
     * decodes to null, or when parsing throws.
     */
    public static List<LinkModel> getResellLinks(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE);

        String json = readString(prefs, "resellLinks", null, false);
        List<LinkModel> linksList = null;

        Type listType;
        try {
            listType = new TypeToken<List<? extends LinkModel>>() {}.getType();
            linksList = gson.fromJson(json, listType);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return linksList;
    }

    /**
     * Instance method, reached through INSTANCE. Returns 5 until saveConfig has stored a limit.
     */
    public int getNbListingTicketsMax(Context context){
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getInt("NB_LISTING_TICKETS_MAX", 5);
    }

    public String getSeasonTicketDematerialisationBaseUrl(Context context) {
        // This is the only read with ignoreEmpty set to true. A stored empty string falls back to
        // the built-in default URL, exactly as a missing key does.
        return readString(context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE), "SEASON_TICKET_DEMATERIALISATION_BASE_URL", "https://dematerialisation.example", true);
    }

    /**
     * Each flag below returns false until saveConfig has written the value received from the
     * server.
     */
    public boolean isAllSeasonCalendarSyncDisplayed(Context context){
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getBoolean("IS_ALL_SEASON_CALENDAR_SYNC_DISPLAYED", false);
    }

    public boolean isFixtureLiveViewEnabled(Context context){
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getBoolean("IS_FIXTURE_LIVE_VIEW_ENABLED", false);
    }

    public boolean isGroupSubscriptionOpened(Context context){
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getBoolean("IS_GROUP_SUBSCRIPTION_OPENED", false);
    }

    public boolean isListingPromotionActivated(Context context){
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getBoolean("IS_LISTING_PROMOTION_ACTIVATED", false);
    }

    public boolean isPaymentScheduleDisplayed(Context context){
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getBoolean("IS_PAYMENT_SCHEDULE_DISPLAYED", false);
    }

    public boolean isSeasonTicketHolderPictureDisplayed(Context context){
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getBoolean("IS_SEASON_TICKET_HOLDER_PICTURE_DISPLAYED", false);
    }

    public boolean isSeasonSubscriptionOpened(Context context){
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getBoolean("IS_SEASON_SUBSCRIPTION_OPENED", false);
    }

    public boolean isSeasonTicketsTerminationOpened(Context context){
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getBoolean("IS_SEASON_TICKETS_TERMINATION_OPENED", false);
    }

    public String getBaseUrl(Context context){
        // Returns "" when no config has been saved, so a caller joining it with a path receives a
        // relative path.
        return readString(context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE), "BASE_URL", null, false);
    }

    public String getCancellationSurveyCode(Context context){
        // These label reads fall back to fixed codes when the key is absent. A stored "" is
        // returned as is, because ignoreEmpty is false.
        return readString(context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE), "CANCELLATION_SURVEY_CODE", "QUEST_RESI", false);
    }

    public String getCustomerPaymentCode(Context context) {
        return readString(context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE), "CUSTOMER_PAYMENT_CODE", "PAIEMENT", false);
    }

    public int getDefaultETicketDematTimeInterval(Context context){
        // The fallback values below are returned unchanged until saveConfig has stored the
        // server's values.
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getInt("DEFAULT_E_TICKET_DEMAT_TIME_INTERVAL", 86400);
    }

    public int getDefaultLoyaltyPointsToGain(Context context){
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getInt("DEFAULT_LOYALTY_POINT_TO_GAIN_PER_SESSION", 100);
    }

    public int getDefaultLoyaltyTimeBeforeSession(Context context){
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getInt("DEFAULT_LOYALTY_TIME_BEFORE_SESSION", 1200);
    }

    public int getDelayAfterStartOfGame(Context context){
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getInt("DELAY_AFTER_START_OF_GAME", 900);
    }

    /**
     * Three service types map to fixed paths that are never read from preferences. Every other
     * handled type reads its saveConfig key and yields "" if none is stored. A null apiType makes
     * the switch throw a NullPointerException.
     */
    public String getApiBaseUrl(Context context, ServiceClients.ServiceType apiType) {
        SharedPreferences prefs = context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE);
        switch (apiType) {
            case SECONDARY_MARKET:
                return readString(prefs, "BASE_URL_SECONDARY_MARKET", null, false);
            case TICKET_V2:
                // This fixed path does not depend on the saved config, so it is available even
                // before saveConfig has run.
                return "/2/TicketService.svc";
            case TICKET:
                return readString(prefs, "BASE_URL_TICKET", null, false);
            case PAYMENT:
                return readString(prefs, "BASE_URL_PAYMENT", null, false);
            case CUSTOMER_V3:
                return "/3/CustomerService.svc";
            case CUSTOMER:
                return readString(prefs, "BASE_URL_CUSTOMER", null, false);
            case SESSION:
                return readString(prefs, "BASE_URL_SESSION", null, false);
            case AUTHENTICATION:
                return readString(prefs, "BASE_URL_AUTH", null, false);
            case ORDER:
                return "/1/OrderService.svc";
            case SUBSCRIPTION:
                return readString(prefs, "BASE_URL_SUBSCRIPTION", null, false);
            case THIRD_PARTY:
                return readString(prefs, "BASE_URL_THIRD_PARTY", null, false);
        }

        // Reached only for an enum constant that has no case above, because every listed case
        // returns.
        throw new NoWhenBranchMatchedException();
    }

    public String getBoostOptionLabel(Context context) {
        return readString(context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE), "LISTING_OPTION_MAPPING_BOOST", "SURBRILLANCE", false);
    }

    public String getTopListingOptionLabel(Context context) {
        return readString(context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE), "LISTING_OPTION_MAPPING_TOP_LISTING", "TOP-LISTING", false);
    }

    public static float getVendorFeePercent(Context context){
        // Static, unlike most of the config getters, and defaults to 0 when no config has been
        // saved.
        return context.getSharedPreferences("DTPREFS", Context.MODE_PRIVATE).getFloat("VENDOR_FEE_PERCENT", 0);
    }

    /**
     * Never returns null. For example, an absent key with a null default gives getString null,
     * which becomes "". A stored "" with ignoreEmpty true and default "X" returns "X". A stored ""
     * with ignoreEmpty false returns "".
     */
    private static String readString(SharedPreferences prefs, String key, String defaultValue, boolean ignoreEmpty) {
        String value = prefs.getString(key, defaultValue);
        // Null is normalised first so that the following length check cannot throw.
        if (value == null) value = "";

        // If empty value and empty values are ignored, return default value
        if (value.length() == 0 && ignoreEmpty) return defaultValue != null ? defaultValue : "";

        // A non-empty stored value always wins over the default, whatever ignoreEmpty is set to.
        return value;
    }

}
