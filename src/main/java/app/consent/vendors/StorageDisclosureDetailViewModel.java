/*
 * Turns one device storage disclosure into a labelled multi-line summary, and builds a header
 * naming the selected disclosure, on top of the base view model that holds the vendor's
 * disclosures and the current selection. describe gathers parts in a fixed order: name, type,
 * domain, expiration, purposes. It takes type and expiration text from the base class and purposes
 * from the override here, and leaves out any part that has no value.
 */
package app.consent.vendors;

import io.didomi.sdk.Purpose;
import io.didomi.sdk.models.DeviceStorageDisclosure;
import io.didomi.sdk.n2_2;
import io.didomi.sdk.n9_2;
import io.didomi.sdk.s1_2;
import io.didomi.sdk.w3_2;
import io.didomi.sdk.ya_2;
import io.didomi.sdk.yb;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StorageDisclosureDetailViewModel extends StorageDisclosureViewModel {
    /**
     * Same object handed to the base constructor, kept here because the base class field is
     * private.
     */
    private final yb languages;

    public StorageDisclosureDetailViewModel(s1_2 configurationRepository, yb languagesHelper, w3_2 resourcesHelper, n2_2 vendorRepository) {
        super(configurationRepository, languagesHelper, resourcesHelper, vendorRepository);
        this.languages = languagesHelper;
    }

    @Override
    public String describe(DeviceStorageDisclosure disclosure) {
        List arrayList = new ArrayList();
        String identifier = disclosure.getIdentifier();
        // Stays true for a null or zero-length identifier, so the name line is added only for a
        // non-empty one.
        boolean identifierEmpty = true;
        if (identifier != null && identifier.length() > 0) {
            identifierEmpty = false;
        }
        if (!identifierEmpty) {
            arrayList.add(yb.b(this.languages, "name", null, null, 6, null) + ": " + identifier);
        }
        String typeText = typeText(disclosure);
        if (typeText != null && typeText.length() > 0) {
            arrayList.add(yb.b(this.languages, "type", null, null, 6, null) + ": " + typeText);
        }
        String domain = disclosure.getDomain();
        if (domain != null && domain.length() > 0) {
            arrayList.add(yb.b(this.languages, "domain", null, null, 6, null) + ": " + domain);
        }
        // Null unless the max age is positive, so a zero, negative or missing age leaves out the
        // expiration line.
        String expirationText = expirationText(disclosure);
        if (expirationText != null) {
            arrayList.add(yb.b(this.languages, "expiration", null, null, 6, null) + ": " + expirationText);
        }
        String purposesText = purposesText(disclosure);
        // The joined text is empty when no purpose resolves; turning it into null keeps the
        // purposes line out.
        if (!(purposesText.length() > 0)) {
            purposesText = null;
        }
        if (purposesText != null) {
            arrayList.add(yb.b(this.languages, "used_for_purposes", null, null, 6, null) + ": " + purposesText);
        }
        return ya_2.e(arrayList, null, 2, null);
    }

    @Override
    public String purposesText(DeviceStorageDisclosure disclosure) {
        List<Purpose> purposes = purposesOf(disclosure);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(purposes, 10));
        for (Purpose purpose : purposes) {
            arrayList.add(yb.c(this.languages, purpose.getTranslationKeyForName(), null, null, null, 14, null));
        }
        // distinct keeps the first occurrence in order, so two purposes whose names give the same
        // text appear once; limit -1 means no truncation, so the "..." marker is never added.
        return CollectionsKt.joinToString(CollectionsKt.distinct(arrayList), ", ", "", "", -1, "...", null);
    }

    public final String deviceStorageHeader() {
        StringBuilder sb = new StringBuilder();
        sb.append(yb.c(this.languages, "device_storage", n9_2.UPPER_CASE, null, null, 12, null));
        sb.append(": ");
        DeviceStorageDisclosure selectedDisclosure = getSelectedDisclosure();
        // With no selected disclosure, StringBuilder.append of a null String writes the text
        // "null".
        sb.append(selectedDisclosure == null ? null : selectedDisclosure.getIdentifier());
        return sb.toString();
    }
}
