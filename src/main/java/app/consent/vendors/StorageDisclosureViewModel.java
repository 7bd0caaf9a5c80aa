/*
 * Holds one vendor's device storage disclosures, tracks which one is selected, and supplies the
 * texts and theme values a disclosure screen shows. setVendor must run before any call that reads
 * the disclosure list (disclosureAt, setIndex, showNext, showPrevious, getDisclosureCount,
 * getDisclosures), since those dereference the stored DeviceStorageDisclosures without a null
 * check. Navigation moves an index and recomputes the selection from the list. Text helpers build
 * labels and per-disclosure strings through languagesHelper, while colours, the icon drawable and
 * the configuration behind them are computed once, on first use.
 */
package app.consent.vendors;

import android.graphics.drawable.GradientDrawable;

import androidx.lifecycle.ViewModel;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.Purpose;
import io.didomi.sdk.gc;
import io.didomi.sdk.l9_2;
import io.didomi.sdk.models.DeviceStorageDisclosure;
import io.didomi.sdk.models.DeviceStorageDisclosures;
import io.didomi.sdk.n2_2;
import io.didomi.sdk.s1_2;
import io.didomi.sdk.s6_2;
import io.didomi.sdk.v4_2;
import io.didomi.sdk.w3_2;
import io.didomi.sdk.ya_2;
import io.didomi.sdk.yb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import kotlin.collections.CollectionsKt;

public class StorageDisclosureViewModel extends ViewModel {
    private final s1_2 configurationRepository;
    private final yb languagesHelper;
    private final w3_2 resourcesHelper;
    private final n2_2 vendorRepository;
    private DeviceStorageDisclosures disclosures;
    private String vendorName;
    /**
     * Index last passed to setIndex; it is kept even when no disclosure exists there, so showNext
     * and showPrevious keep counting from it.
     */
    private int currentIndex;
    /**
     * Null when the index is outside the list or the list is null; hasSelection reports this.
     */
    private DeviceStorageDisclosure selectedDisclosure;
    private final Lazy configLazy;
    private final Lazy colorLazy;
    private final Lazy drawableLazy;
    private final Lazy textColorLazy;
    private final int logoResourceId;

    public StorageDisclosureViewModel(s1_2 configurationRepository, yb languagesHelper, w3_2 resourcesHelper, n2_2 vendorRepository) {
        this.configurationRepository = configurationRepository;
        this.languagesHelper = languagesHelper;
        this.resourcesHelper = resourcesHelper;
        this.vendorRepository = vendorRepository;
        // Each lazy value is computed on its first getValue and then reused; the colour, drawable
        // and text colour lambdas all call getConfig, so whichever runs first also resolves the
        // configuration.
        this.configLazy = LazyKt.lazy(() -> this.configurationRepository.k().g());
        this.colorLazy = LazyKt.lazy(() -> gc.a.k(getConfig()));
        this.drawableLazy = LazyKt.lazy(() -> gc.g(gc.a, this.resourcesHelper, getConfig(), null, 4, null));
        this.textColorLazy = LazyKt.lazy(() -> gc.a.j(getConfig()));
        // The logo resource id is read once here, when the view model is built, not on each
        // getLogoResourceId call.
        this.logoResourceId = Didomi.getInstance().getLogoResourceId();
    }

    public String describe(DeviceStorageDisclosure disclosure) {
        List arrayList = new ArrayList();
        CharSequence domain = disclosure.getDomain();
        boolean domainEmpty = true;
        if (domain != null && domain.length() > 0) {
            domainEmpty = false;
        }
        if (!domainEmpty) {
            arrayList.add(domain);
        }
        Number maxAgeSeconds = disclosure.getMaxAgeSeconds();
        // Only a positive max age adds a duration part; null, zero or negative ages are skipped,
        // so a disclosure with just a domain yields only that domain.
        if (maxAgeSeconds != null) {
            if (!(maxAgeSeconds.longValue() > 0)) {
                maxAgeSeconds = null;
            }
            if (maxAgeSeconds != null) {
                long longValue = maxAgeSeconds.longValue();
                arrayList.add(v4_2.c(v4_2.a, this.languagesHelper, longValue, null, false, 12, null));
            }
        }
        // Parts are joined with ", " and no limit; an empty list gives an empty string.
        return CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", null);
    }

    public final void setVendor(String vendorName, DeviceStorageDisclosures disclosures) {
        this.vendorName = vendorName;
        this.disclosures = disclosures;
    }

    public final String domainOf(DeviceStorageDisclosure disclosure) {
        return disclosure.getDomain();
    }

    public final void setIndex(int index) {
        // getOrNull returns null for a negative index or one past the end, so with three
        // disclosures showNext from index 2 stores index 3 and clears the selection instead of
        // throwing.
        this.selectedDisclosure = disclosureAt(index);
        this.currentIndex = index;
    }

    public final String expirationText(DeviceStorageDisclosure disclosure) {
        Number maxAgeSeconds = disclosure.getMaxAgeSeconds();
        // Zero and negative ages are treated like a missing one, so the method returns null for
        // them.
        if (!(maxAgeSeconds != null && maxAgeSeconds.longValue() > 0)) {
            maxAgeSeconds = null;
        }
        if (maxAgeSeconds == null) {
            return null;
        }
        long longValue = maxAgeSeconds.longValue();
        // The humanized duration is supplied under the placeholder key {humanizedStorageDuration}
        // for the "period_after_data_is_stored" text.
        Map replacements = MapsKt.mapOf(TuplesKt.to("{humanizedStorageDuration}", v4_2.a.l(this.languagesHelper, longValue)));
        return yb.b(this.languagesHelper, "period_after_data_is_stored", null, replacements, 2, null);
    }

    public final String identifierOf(DeviceStorageDisclosure disclosure) {
        return disclosure.getIdentifier();
    }

    // Vendor purposes resolved by id, followed by the Didomi purposes of the disclosure.
    protected final List<Purpose> purposesOf(DeviceStorageDisclosure disclosure) {
        Collection collection;
        List<String> purposes = disclosure.getPurposes();
        List arrayList = null;
        if (purposes != null) {
            arrayList = new ArrayList();
            for (String str : purposes) {
                // Ids that vendorRepository.v resolves to null are dropped, so this part can be
                // shorter than getPurposes.
                Purpose purpose = this.vendorRepository.v(str);
                if (purpose != null) {
                    arrayList.add(purpose);
                }
            }
        }
        if (arrayList == null) {
            collection = CollectionsKt.emptyList();
        } else {
            collection = arrayList;
        }
        List<String> didomiPurposes = disclosure.getDidomiPurposes();
        Iterable didomiPurposeList;
        if (didomiPurposes != null) {
            // toSet removes repeated ids before the lookup; a null list from the disclosure or
            // from the repository becomes empty.
            didomiPurposeList = this.vendorRepository.t(CollectionsKt.toSet(didomiPurposes));
        } else {
            didomiPurposeList = null;
        }
        if (didomiPurposeList == null) {
            didomiPurposeList = CollectionsKt.emptyList();
        }
        // plus keeps both parts in order and does not remove a purpose that appears in both.
        return CollectionsKt.plus(collection, didomiPurposeList);
    }

    public String purposesText(DeviceStorageDisclosure disclosure) {
        return ya_2.a(this.languagesHelper, purposesOf(disclosure));
    }

    // Maps the storage type to the translation key of its label.
    public final String typeText(DeviceStorageDisclosure disclosure) {
        String type = disclosure.getType();
        String str = null;
        if (type != null) {
            switch (type) {
                case "cookie":
                    str = "cookie_storage";
                    break;
                case "app":
                    str = "app_storage";
                    break;
                case "web":
                    str = "web_storage";
                    break;
            }
        }
        // Matching is exact and case-sensitive; a null or any other type string returns null,
        // which the detail summary treats as no type line.
        if (str == null) {
            return null;
        }
        return yb.b(this.languagesHelper, str, null, null, 6, null);
    }

    private final s6_2.f_2 getConfig() {
        // The first call runs the configuration lookup held in configLazy; later calls reuse that
        // result.
        return (s6_2.f_2) this.configLazy.getValue();
    }

    public final String nextLabel() {
        return yb.b(this.languagesHelper, "next_storage", null, null, 6, null);
    }

    public final String previousLabel() {
        return yb.b(this.languagesHelper, "previous_storage", null, null, 6, null);
    }

    public final String usedForPurposesLabel() {
        return yb.b(this.languagesHelper, "used_for_purposes", null, null, 6, null);
    }

    public final GradientDrawable getIconDrawable() {
        return (GradientDrawable) this.drawableLazy.getValue();
    }

    public final int getTextColor() {
        return ((Number) this.textColorLazy.getValue()).intValue();
    }

    public final DeviceStorageDisclosure getSelectedDisclosure() {
        return this.selectedDisclosure;
    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    public final int getBackgroundColor() {
        return ((Number) this.colorLazy.getValue()).intValue();
    }

    public final String storageDescription() {
        return l9_2.a(this.configurationRepository, this.languagesHelper);
    }

    public final String getTypeLabel() {
        return yb.b(this.languagesHelper, "type", null, null, 6, null);
    }

    public final String getVendorName() {
        return this.vendorName;
    }

    public final void showNext() {
        // No bounds check here; setIndex decides whether the new index has a disclosure.
        setIndex(this.currentIndex + 1);
    }

    public final void showPrevious() {
        setIndex(this.currentIndex - 1);
    }

    public final DeviceStorageDisclosure disclosureAt(int index) {
        DeviceStorageDisclosure deviceStorageDisclosure = null;
        // A null inner list gives null for every index.
        List<DeviceStorageDisclosure> disclosureList = this.disclosures.getDisclosures();
        if (disclosureList != null) {
            deviceStorageDisclosure = (DeviceStorageDisclosure) CollectionsKt.getOrNull(disclosureList, index);
        }
        return deviceStorageDisclosure;
    }

    public final boolean hasSelection() {
        return this.selectedDisclosure != null;
    }

    public final String vendorsDataStorageTitle() {
        // Before setVendor the vendor name is null, and that null is what gets passed for
        // {vendorName}.
        return yb.b(this.languagesHelper, "vendors_data_storage", null, MapsKt.mapOf(TuplesKt.to("{vendorName}", getVendorName())), 2, null);
    }

    public final int getDisclosureCount() {
        List<DeviceStorageDisclosure> disclosureList = this.disclosures.getDisclosures();
        // A null inner list counts as zero disclosures.
        return disclosureList == null ? 0 : disclosureList.size();
    }

    public final List<DeviceStorageDisclosure> getDisclosures() {
        return this.disclosures.getDisclosures();
    }

    public final String domainLabel() {
        return yb.b(this.languagesHelper, "domain", null, null, 6, null);
    }

    public final String expirationLabel() {
        return yb.b(this.languagesHelper, "expiration", null, null, 6, null);
    }

    public final int getLogoResourceId() {
        return this.logoResourceId;
    }

    public final String nameLabel() {
        return yb.b(this.languagesHelper, "name", null, null, 6, null);
    }
}
