/*
 * Holds the state behind a vendor consent screen. It reads configuration, vendor and language data
 * through the injected repositories and turns them into labels, colors and spanned texts. It
 * records per-vendor choices in four sets on userChoicesInfoProvider (z, l, D and t). Most derived
 * values are kotlin Lazy fields, computed on first access and then returned unchanged on every
 * later call. The UI reads four MutableLiveData fields, which selectVendor, updateVendorStatus and
 * saveVendor fill, while the click and update methods change the choice sets and report events.
 * Integer states use 0 for disagree, 1 for reset or partial, and 2 for agree.
 */
package app.consent.vendors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import apievents.ApiEventsRepository;
import app.events.EventsRepository;

import io.didomi.sdk.ConfigurationRepository;
import io.didomi.sdk.Didomi;
import io.didomi.sdk.LanguagesHelper;
import io.didomi.sdk.Purpose;
import io.didomi.sdk.ResourcesHelper;
import io.didomi.sdk.UserChoicesInfoProvider;
import io.didomi.sdk.Vendor;
import io.didomi.sdk.VendorRepository;
import io.didomi.sdk.b9_2;
import io.didomi.sdk.g1_2;
import io.didomi.sdk.gc;
import io.didomi.sdk.l9_2;
import io.didomi.sdk.n9_2;
import io.didomi.sdk.s6_2;
import io.didomi.sdk.u7_2;
import io.didomi.sdk.u9_2;
import io.didomi.sdk.v4_2;
import io.didomi.sdk.ya_2;
import io.didomi.sdk.events.Event;
import io.didomi.sdk.events.PreferencesClickAgreeToAllVendorsEvent;
import io.didomi.sdk.events.PreferencesClickDisagreeToAllVendorsEvent;
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent;
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

public class VendorConsentViewModel extends ViewModel {

    private final ApiEventsRepository apiEventsRepository;
    private final ConfigurationRepository configurationRepository;
    private final EventsRepository eventsRepository;
    private final LanguagesHelper languagesHelper;
    private final UserChoicesInfoProvider userChoicesInfoProvider;
    private final VendorRepository vendorRepository;

    /**
     * Resolved from purposeLabels through gc.a.e on first getPrimaryTextColor call.
     */
    private final Lazy<Integer> primaryTextColor;

    private final MutableLiveData<Vendor> selectedVendorLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> vendorConsentStateLiveData = new MutableLiveData<>();
    private final Lazy<Boolean> iabEnabled;
    private final Lazy<s6_2.e_2.a_2> textLabels;
    private final MutableLiveData<Integer> allVendorsStateLiveData = new MutableLiveData<>();
    private final Lazy<List<Vendor>> sortedRequiredVendors;
    private final MutableLiveData<Boolean> deviceStorageStateLiveData = new MutableLiveData<>();
    private final Lazy<Boolean> hasRequiredVendors;
    /**
     * True only while selectVendor pushes its two LiveData values. Observers notified
     * synchronously by setValue in that window read true from getUpdatingSelection.
     */
    private boolean updatingSelection;
    private final Lazy<s6_2.f_2> purposeLabels;
    /**
     * Unlike the Lazy fields, this is read once, eagerly, from the singleton in the constructor.
     */
    private final int logoResourceId;
    private final Lazy<Integer> secondaryTextColor;
    private final Lazy<Integer> accentColor;
    private final Lazy<GradientDrawable> iabTagDrawable;
    private final Lazy<Boolean> showIabTag;
    private final Lazy<Boolean> legIntEnabled;
    private final Lazy<Boolean> hasLegIntVendors;

    public VendorConsentViewModel(ApiEventsRepository apiEventsRepository,
                                  ConfigurationRepository configurationRepository, EventsRepository eventsRepository,
                                  LanguagesHelper languagesHelper,
                                  ResourcesHelper resourcesHelper,
                                  UserChoicesInfoProvider userChoicesInfoProvider,
                                  VendorRepository vendorRepository) {
        this.apiEventsRepository = apiEventsRepository;
        this.configurationRepository = configurationRepository;
        this.eventsRepository = eventsRepository;
        this.languagesHelper = languagesHelper;
        this.userChoicesInfoProvider = userChoicesInfoProvider;
        this.vendorRepository = vendorRepository;
        // Computed once from the configuration via u7_2.i; buildVendorName and getDisclaimerText
        // both depend on it.
        iabEnabled = LazyKt.lazy(() -> u7_2.i(configurationRepository.k().a().m().d()));
        textLabels = LazyKt.lazy(() -> configurationRepository.k().d().b());
        // The sorted list is the single vendor order used by the reset, check and label methods,
        // so its size and order are fixed after first access.
        sortedRequiredVendors = LazyKt.lazy(() -> {
            Set<Vendor> allRequiredVendors = vendorRepository.j();
            List mutableList = CollectionsKt.toMutableList(allRequiredVendors);
            // Vendors sorted by name, ignoring case
            return CollectionsKt.sortedWith(mutableList, (Comparator<Vendor>) (firstVendor, secondVendor) ->
                    StringsKt.compareTo(firstVendor.getName(), secondVendor.getName(), true));
        });
        // An empty set gives false. When hasLegIntVendors is false, hasConsentPurposes is true for
        // every vendor, so any non-empty set gives true.
        hasRequiredVendors = LazyKt.lazy(() -> {
            for (Vendor vendor : vendorRepository.j()) {
                if (hasAnyPurposes(vendor)) {
                    return true;
                }
            }
            return false;
        });
        purposeLabels = LazyKt.lazy(() -> configurationRepository.k().g());
        // Forces purposeLabels on first access; the three color fields and showIabTag all derive
        // from the same labels object.
        accentColor = LazyKt.lazy(() -> gc.a.k(getPurposeLabels()));
        // Gives the provider this view model so the drawable is built from getPurposeLabels only
        // when getIabTagDrawable is first called.
        iabTagDrawable = LazyKt.lazy(new IabTagDrawableProvider(resourcesHelper, this));
        primaryTextColor = LazyKt.lazy(() -> gc.a.e(getPurposeLabels()));
        secondaryTextColor = LazyKt.lazy(() -> gc.a.h(getPurposeLabels()));
        showIabTag = LazyKt.lazy(() -> gc.a.l(getPurposeLabels()));
        legIntEnabled = LazyKt.lazy(() -> configurationRepository.k().a().l());
        hasLegIntVendors = LazyKt.lazy(() -> configurationRepository.t());
        logoResourceId = Didomi.getInstance().getLogoResourceId();
    }

    /**
     * May return null for an unknown id; getLegIntPurposes and getVendorPurposes drop those nulls.
     */
    private final Purpose getPurpose(String str) {
        return vendorRepository.q(str);
    }

    private final s6_2.e_2.a_2 getTextLabels() {
        return textLabels.getValue();
    }

    private final boolean isIabEnabled() {
        return iabEnabled.getValue();
    }

    private final void disagreeLegInt(Vendor vendor) {
        userChoicesInfoProvider.j(vendor);
    }

    private final void agreeConsent(Vendor vendor) {
        userChoicesInfoProvider.n(vendor);
    }

    private final void agreeLegInt(Vendor vendor) {
        userChoicesInfoProvider.r(vendor);
    }

    private final void resetConsent(Vendor vendor) {
        userChoicesInfoProvider.v(vendor);
    }

    public final String getAdditionalDataProcessingLabel() {
        return LanguagesHelper.c(languagesHelper, "additional_data_processing", null, null, null, 14, null);
    }

    /**
     * Joins the vendor's additional data processing entries from vendorRepository.s into one text
     * through ya_2.a.
     */
    public final String getAdditionalDataProcessingText(Vendor vendor) {
        Set<g1_2> requiredAdditionalDataProcessing = vendorRepository.s(vendor);
        LanguagesHelper languagesHelper = this.languagesHelper;
        return ya_2.a(languagesHelper, requiredAdditionalDataProcessing);
    }

    public final int getAccentColor() {
        return ((Number) accentColor.getValue()).intValue();
    }

    public final boolean getHasLegIntVendors() {
        return hasLegIntVendors.getValue();
    }

    public final boolean getHasRequiredVendors() {
        return hasRequiredVendors.getValue();
    }

    public final GradientDrawable getIabTagDrawable() {
        return iabTagDrawable.getValue();
    }

    public final Locale getLocale() {
        return languagesHelper.v();
    }

    public final boolean getLegIntEnabled() {
        return legIntEnabled.getValue();
    }

    public final int getLogoResourceId() {
        return logoResourceId;
    }

    public final String getAllPartnersLabel() {
        // Example: with 12 vendors this yields the translated "all_partners" text followed by "
        // (12)". The call also forces the sorted vendor list.
        return LanguagesHelper.c(languagesHelper, "all_partners", null, null, null, 14, null) + " (" + getSortedRequiredVendors().size() + ')';
    }

    public final CharSequence buildVendorName(Context context, Vendor vendor, Bitmap iabTagMargin, Bitmap iabTagBitmap) {
        String name = vendor.getName();
        CharSequence vendorName = name;
        // Non-IAB vendors, or any vendor while IAB is disabled, keep the plain name with no spans.
        if (vendor.isIABVendor() && isIabEnabled()) {
            // The appended string resource gives the tag span characters to cover, and the space
            // gives the margin span one character.
            SpannableString spannableString = new SpannableString(name + " " + context.getResources().getString(io.didomi.sdk.l_2.b));
            // For a 4-character name, the margin image replaces the space at [4,5) and the tag
            // image covers [5,end).
            spannableString.setSpan(new ImageSpan(context, iabTagMargin), name.length(), name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ImageSpan(context, iabTagBitmap), name.length() + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vendorName = spannableString;
        }
        return vendorName;
    }

    /**
     * Only states 0 and 2 produce an event; state 1 tracks nothing. The API notification is sent
     * for every state. The choice sets are not changed here.
     */
    public final void onAllVendorsClicked(int state) {
        if (state == 0) {
            trackEvent(new PreferencesClickDisagreeToAllVendorsEvent());
        } else if (state == 2) {
            trackEvent(new PreferencesClickAgreeToAllVendorsEvent());
        }
        notifyChoicesChanged();
    }

    /**
     * State 0 calls removeFromDisagreed before tracking a disagree event. State 1 resets consent
     * without any event. State 2 agrees consent and tracks an agree event. Any other value does
     * nothing.
     */
    public final void onVendorChoiceChanged(Vendor vendor, int state) {
        if (state == 0) {
            removeFromDisagreed(vendor);
            String id = vendor.getId();
            trackEvent(new PreferencesClickVendorDisagreeEvent(id));
        } else if (state == 1) {
            resetConsent(vendor);
        } else if (state == 2) {
            agreeConsent(vendor);
            String id2 = vendor.getId();
            trackEvent(new PreferencesClickVendorAgreeEvent(id2));
        }
    }

    public final String getConsentText() {
        return l9_2.a(configurationRepository, languagesHelper);
    }

    /**
     * Returns null when no purpose id resolves, not only when the vendor has no ids. Otherwise it
     * returns a two-element array of label and joined purpose text.
     */
    public final String[] getConsentPurposeTexts(Vendor vendor) {
        List<Purpose> vendorPurposes = getVendorPurposes(vendor);
        if (vendorPurposes.isEmpty()) {
            return null;
        }
        return new String[]{getDataProcessingConsentLabel(), ya_2.a(languagesHelper, vendorPurposes)};
    }

    public final String getDataProcessingConsentLabel() {
        return LanguagesHelper.c(languagesHelper, "data_processing_based_consent", null, null, null, 14, null);
    }

    public final String getDeviceStorageLabel() {
        return LanguagesHelper.c(languagesHelper, "device_storage", null, null, null, 14, null);
    }

    /**
     * An unset LiveData value counts as false.
     */
    public final boolean isDeviceStorageDisclosed() {
        return Boolean.TRUE.equals(deviceStorageStateLiveData.getValue());
    }

    /**
     * All four sets are cleared first, so no earlier choice survives. Vendors with consent
     * purposes go into l on 0 and into z on 2, and into neither on 1. Vendors with leg-int
     * purposes go into t on 0 and into D on any other state. Example: state 1 and a vendor with
     * both kinds of purpose ends up only in D.
     */
    public final void resetVendorChoices(int state) {
        userChoicesInfoProvider.z().clear();
        userChoicesInfoProvider.l().clear();
        userChoicesInfoProvider.D().clear();
        userChoicesInfoProvider.t().clear();
        Iterator<Vendor> it = getSortedRequiredVendors().iterator();
        while (it.hasNext()) {
            Vendor next = it.next();
            if (hasConsentPurposes(next)) {
                if (state == 0) {
                    userChoicesInfoProvider.l().add(next);
                } else if (state == 2) {
                    userChoicesInfoProvider.z().add(next);
                }
            }
            if (hasLegIntPurposes(next)) {
                if (state == 0) {
                    userChoicesInfoProvider.t().add(next);
                } else {
                    userChoicesInfoProvider.D().add(next);
                }
            }
        }
    }

    public final boolean getShowIabTag() {
        return showIabTag.getValue();
    }

    /**
     * Chooses the IAB or non-IAB disclaimer key. It fills {name} and {policyUrl} from the vendor,
     * and adds {IABPolicyUrl} only for the IAB variant.
     */
    public final String getDisclaimerText(Vendor vendor) {
        boolean iabDisclaimer = vendor.isIABVendor() && isIabEnabled();
        String str = iabDisclaimer ? "iab_vendor_disclaimer" : "non_iab_vendor_disclaimer";
        Map hashMap = new HashMap();
        String name = vendor.getName();
        hashMap.put("{name}", name);
        String privacyPolicyUrl = vendor.getPrivacyPolicyUrl();
        hashMap.put("{policyUrl}", privacyPolicyUrl);
        if (iabDisclaimer) {
            hashMap.put("{IABPolicyUrl}", "https://iabeurope.eu/transparency-consent-framework/");
        }
        return LanguagesHelper.c(languagesHelper, str, null, hashMap, null, 10, null);
    }

    public final MutableLiveData<Vendor> getSelectedVendor() {
        return selectedVendorLiveData;
    }

    public final List<Vendor> getSortedRequiredVendors() {
        return sortedRequiredVendors.getValue();
    }

    // 0: disagreed, 1: partly decided, 2: agreed
    public final int getVendorChoice(Vendor vendor) {
        return (!userChoicesInfoProvider.z().contains(vendor) && hasConsentPurposes(vendor)) || (userChoicesInfoProvider.t().contains(vendor) && hasLegIntPurposes(vendor)) ? ((!userChoicesInfoProvider.l().contains(vendor) && hasConsentPurposes(vendor)) || (!userChoicesInfoProvider.t().contains(vendor) && hasLegIntPurposes(vendor))) ? 1 : 0 : 2;
    }

    public final MutableLiveData<Integer> getVendorConsentState() {
        return vendorConsentStateLiveData;
    }

    public final MutableLiveData<Integer> getAllVendorsState() {
        return allVendorsStateLiveData;
    }

    public final String getEssentialPurposesText(Vendor vendor) {
        Set<Purpose> essentialPurposes = vendorRepository.k(vendor);
        LanguagesHelper languagesHelper = this.languagesHelper;
        return ya_2.a(languagesHelper, essentialPurposes);
    }

    public final String[] getLegIntPurposeTexts(Vendor vendor) {
        List<Purpose> legIntPurposes = getLegIntPurposes(vendor);
        if (legIntPurposes.isEmpty()) {
            return null;
        }
        return new String[]{getLegIntLabel(), ya_2.a(languagesHelper, legIntPurposes)};
    }

    public final String getLegIntLabel() {
        return LanguagesHelper.c(languagesHelper, "data_processing_based_legitimate_interest", null, null, null, 14, null);
    }

    public final s6_2.f_2 getPurposeLabels() {
        return purposeLabels.getValue();
    }

    /**
     * Null when the text labels carry no disclosure map. Otherwise the translated entry is
     * converted to Spanned by b9_2.b.
     */
    public final Spanned getDisclosureText() {
        Map<String, String> disclosureTexts = getTextLabels().h();
        if (disclosureTexts != null) {
            return b9_2.b(LanguagesHelper.d(languagesHelper, disclosureTexts, null, 2, null));
        }
        return null;
    }

    /**
     * Keeps the vendor's id order; ids that getPurpose cannot resolve are skipped, so the list can
     * be shorter than the id set.
     */
    public final List<Purpose> getLegIntPurposes(Vendor vendor) {
        Iterable<String> legIntPurposeIds = vendor.getLegIntPurposeIds();
        List<Purpose> arrayList = new ArrayList<>();
        for (String it : legIntPurposeIds) {
            Purpose purpose = getPurpose(it);
            if (purpose != null) {
                arrayList.add(purpose);
            }
        }
        return arrayList;
    }

    public final String getRequiredDataProcessingLabel() {
        return LanguagesHelper.c(languagesHelper, "required_data_processing", null, null, null, 14, null);
    }

    public final int getPrimaryTextColor() {
        return ((Number) primaryTextColor.getValue()).intValue();
    }

    public final int getSecondaryTextColor() {
        return ((Number) secondaryTextColor.getValue()).intValue();
    }

    public final String getSelectPartnersLabel() {
        return LanguagesHelper.c(languagesHelper, "select_partners", null, null, null, 14, null);
    }

    public final String getSaveLabel() {
        return LanguagesHelper.e(languagesHelper, getTextLabels().g(), "save_11a80ec3", null, 4, null);
    }

    /**
     * With no max age, the result is only the other-means text, or null when the vendor uses no
     * non-cookie access. A positive age gives the humanized duration text plus "."; zero or
     * negative gives the browsing-session text. Example: 3600 seconds with non-cookie access gives
     * "<duration text>. <other means text>".
     */
    public final String getStorageDescription(Vendor vendor) {
        Map<String, String> hashMap = new HashMap<>();
        String name = vendor.getName();
        hashMap.put("{vendorName}", name);
        Long cookieMaxAgeSeconds = vendor.getCookieMaxAgeSeconds();
        boolean usesNonCookieAccess = vendor.getUsesNonCookieAccess();
        String otherMeansOfStorage = usesNonCookieAccess ? LanguagesHelper.b(languagesHelper, "other_means_of_storage", null, null, 6, null) : null;
        if (cookieMaxAgeSeconds != null) {
            String storageDuration;
            if (cookieMaxAgeSeconds.longValue() > 0) {
                hashMap.put("{humanizedStorageDuration}", v4_2.a.l(languagesHelper, cookieMaxAgeSeconds));
                storageDuration = languagesHelper.f("vendor_storage_duration", n9_2.NONE, hashMap) + ".";
            } else {
                storageDuration = languagesHelper.f("browsing_session_storage_duration", n9_2.NONE, hashMap);
            }
            if (otherMeansOfStorage != null) {
                // Joins the duration and other-means texts with one space.
                String format = String.format("%s %s", Arrays.copyOf(new Object[]{storageDuration, otherMeansOfStorage}, 2));
                storageDuration = format;
            }
            return storageDuration;
        }
        return otherMeansOfStorage;
    }

    public final MutableLiveData<Boolean> getDeviceStorageState() {
        return deviceStorageStateLiveData;
    }

    /**
     * Same resolution as getLegIntPurposes but over consent purpose ids; unresolved ids are
     * dropped.
     */
    public final List<Purpose> getVendorPurposes(Vendor vendor) {
        Iterable<String> purposeIds = vendor.getPurposeIds();
        List<Purpose> arrayList = new ArrayList<>();
        for (String it : purposeIds) {
            Purpose purpose = getPurpose(it);
            if (purpose != null) {
                arrayList.add(purpose);
            }
        }
        return arrayList;
    }

    public final boolean getUpdatingSelection() {
        return updatingSelection;
    }

    public final boolean hasAnyPurposes(Vendor vendor) {
        return hasConsentPurposes(vendor) || hasLegIntPurposes(vendor);
    }

    /**
     * When hasLegIntVendors is false, every vendor counts as having consent purposes, even with an
     * empty purpose id set.
     */
    public final boolean hasConsentPurposes(Vendor vendor) {
        return getHasLegIntVendors() ? !vendor.getPurposeIds().isEmpty() : true;
    }

    /**
     * Always false when hasLegIntVendors is false, so the leg-int branches elsewhere are skipped
     * in that configuration.
     */
    public final boolean hasLegIntPurposes(Vendor vendor) {
        return getHasLegIntVendors() && !vendor.getLegIntPurposeIds().isEmpty();
    }

    /**
     * Reads configurationRepository.t() on every call rather than through the cached
     * hasLegIntVendors.
     */
    public final boolean hasRequiredDataProcessing(Vendor vendor) {
        return configurationRepository.t() && !vendorRepository.s(vendor).isEmpty();
    }

    /**
     * Stops at the first vendor that has consent purposes but is not in z, or has leg-int purposes
     * and is in t. An empty vendor list returns true.
     */
    public final boolean areAllVendorsAgreed() {
        for (Vendor vendor : getSortedRequiredVendors()) {
            if ((hasConsentPurposes(vendor) && !userChoicesInfoProvider.z().contains(vendor)) || (hasLegIntPurposes(vendor) && userChoicesInfoProvider.t().contains(vendor))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The all-vendors state is 0 if the vendor is in t, else 2. The consent state checks l before
     * z, so a vendor in both gives 0, and a vendor in neither gives 1.
     */
    public final void selectVendor(Vendor selectedVendor) {
        updatingSelection = true;
        setAllVendorsState(userChoicesInfoProvider.t().contains(selectedVendor) ? 0 : 2);
        setVendorConsentState(userChoicesInfoProvider.l().contains(selectedVendor) ? 0 : userChoicesInfoProvider.z().contains(selectedVendor) ? 2 : 1);
        updatingSelection = false;
    }

    /**
     * Forwards the event unchanged to the events repository.
     */
    public final void trackEvent(Event event) {
        eventsRepository.trigger(event);
    }

    public final void notifyChoicesChanged() {
        apiEventsRepository.trackVendorChanged();
    }

    public final void notifyVendorsChanged() {
        apiEventsRepository.trackShownVendors();
    }

    /**
     * Same path as getDisclosureText, using the j() map; null when that map is absent.
     */
    public final Spanned getPrivacyText() {
        Map<String, String> privacyTexts = getTextLabels().j();
        if (privacyTexts != null) {
            return b9_2.b(LanguagesHelper.d(languagesHelper, privacyTexts, null, 2, null));
        }
        return null;
    }

    /**
     * Changes only the leg-int choice. State 1 or any other value leaves the sets unchanged and
     * tracks nothing.
     */
    public final void onVendorConsentClicked(Vendor vendor, int state) {
        if (state == 0) {
            disagreeLegInt(vendor);
            String id = vendor.getId();
            trackEvent(new PreferencesClickVendorDisagreeEvent(id));
        } else if (state == 2) {
            agreeLegInt(vendor);
            String id2 = vendor.getId();
            trackEvent(new PreferencesClickVendorAgreeEvent(id2));
        }
    }

    public final void setAllVendorsState(int state) {
        allVendorsStateLiveData.setValue(Integer.valueOf(state));
    }

    public final void setVendorConsentState(int state) {
        vendorConsentStateLiveData.setValue(Integer.valueOf(state));
    }

    /**
     * Sets the selected vendor before its device storage flag, so an observer of the flag can read
     * the matching vendor.
     */
    public final void updateVendorStatus(Vendor vendor) {
        selectedVendorLiveData.setValue(vendor);
        deviceStorageStateLiveData.setValue(Boolean.valueOf(vendor.isDeviceStorageDisclosureComplete()));
    }

    /**
     * State 0 touches only the kinds of purpose the vendor has, then always tracks a disagree
     * event. State 1 resets consent when present, stops if there are no leg-int purposes, and
     * otherwise agrees leg-int. In state 1 an agree event is tracked only when the vendor has
     * leg-int purposes but no consent purposes. State 2 agrees both kinds and always tracks an
     * agree event.
     */
    public final void updateVendorState(Vendor vendor, int state) {
        if (state == 0) {
            if (hasConsentPurposes(vendor)) {
                removeFromDisagreed(vendor);
            }
            if (hasLegIntPurposes(vendor)) {
                disagreeLegInt(vendor);
            }
            String id = vendor.getId();
            trackEvent(new PreferencesClickVendorDisagreeEvent(id));
        } else if (state == 1) {
            boolean hasConsentPurposes = hasConsentPurposes(vendor);
            if (hasConsentPurposes) {
                resetConsent(vendor);
            }
            if (!hasLegIntPurposes(vendor)) {
                return;
            }
            agreeLegInt(vendor);
            if (hasConsentPurposes) {
                return;
            }
            String id2 = vendor.getId();
            trackEvent(new PreferencesClickVendorAgreeEvent(id2));
        } else if (state == 2) {
            if (hasConsentPurposes(vendor)) {
                agreeConsent(vendor);
            }
            if (hasLegIntPurposes(vendor)) {
                agreeLegInt(vendor);
            }
            String id3 = vendor.getId();
            trackEvent(new PreferencesClickVendorAgreeEvent(id3));
        }
    }

    /**
     * configurationRepository.h runs inside the runnable passed to u9_2.a().b. The flag uses
     * postValue, which, unlike setValue, may be called from any thread.
     */
    public final void saveVendor(Vendor vendor) {
        u9_2.a().b(() -> {
            configurationRepository.h(vendor);
            getDeviceStorageState().postValue(Boolean.TRUE);
        });
    }

    /**
     * Mirror of areAllVendorsAgreed, checking l for consent purposes and requiring t membership
     * for leg-int purposes. An empty list returns true.
     */
    public final boolean areAllVendorsDisagreed() {
        for (Vendor vendor : getSortedRequiredVendors()) {
            if ((hasConsentPurposes(vendor) && !userChoicesInfoProvider.l().contains(vendor)) || (hasLegIntPurposes(vendor) && !userChoicesInfoProvider.t().contains(vendor))) {
                return false;
            }
        }
        return true;
    }

    private final void removeFromDisagreed(Vendor vendor) {
        userChoicesInfoProvider.f(vendor);
    }

}
