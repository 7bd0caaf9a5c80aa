/*
 * Lazily supplies the IAB tag background for VendorConsentViewModel. When invoked with no
 * arguments, it passes the stored resources helper and the view model's current purpose labels to
 * gc.d. The labels are therefore read at first use rather than at construction.
 */
package app.consent.vendors;

import android.graphics.drawable.GradientDrawable;

import io.didomi.sdk.ResourcesHelper;
import io.didomi.sdk.gc;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Builds the background drawable of the IAB tag from the theme settings
final class IabTagDrawableProvider extends Lambda<GradientDrawable> implements Function0<GradientDrawable> {
    final ResourcesHelper resourcesHelper;
    final VendorConsentViewModel viewModel;

    IabTagDrawableProvider(ResourcesHelper resourcesHelper, VendorConsentViewModel viewModel) {
        super(0);
        this.resourcesHelper = resourcesHelper;
        this.viewModel = viewModel;
    }

    @Override
    public final GradientDrawable invoke() {
        return gc.d(gc.a, resourcesHelper, viewModel.getPurposeLabels(), null, 4, null);
    }
}
