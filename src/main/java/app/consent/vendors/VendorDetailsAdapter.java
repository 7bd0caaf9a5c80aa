/*
 * Feeds a RecyclerView with a fixed three-row vendor detail list: a header, a title row carrying
 * the vendor name, and a description row, with texts chosen by the legal type given at
 * construction. rebuildItems fills the list in the constructor and can be called again to refill
 * it from the vendor model's current state. Each row's class picks its view type, that type picks
 * the holder created, and binding casts the row at the same position back to the class that holder
 * expects.
 */
package app.consent.vendors;

import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.consent.items.VendorDetailItem;

import io.didomi.sdk.Vendor;
import io.didomi.sdk.be;
import io.didomi.sdk.h1_2;
import io.didomi.sdk.id;
import io.didomi.sdk.vendors.VendorLegalType;
import io.didomi.sdk.w2_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class VendorDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final VendorLegalType legalType;
    private final be vendorModel;
    /**
     * Row order is fixed by rebuildItems: positions 0, 1 and 2 hold the header, title and
     * description.
     */
    private List<VendorDetailItem> items = new ArrayList();

    public VendorDetailsAdapter(be model, VendorLegalType legalType) {
        this.vendorModel = model;
        this.legalType = legalType;
        rebuildItems();
        // With stable ids, RecyclerView identifies rows through getItemId, the hash of each row's
        // id.
        setHasStableIds(true);
    }

    // Header, vendor title and legal description, in display order.
    public final void rebuildItems() {
        // Clearing first keeps the list at three rows however often this runs.
        this.items.clear();
        this.items.add(new VendorDetailItem.Header(null, 1, null));
        LiveData currentVendor = this.vendorModel.m0();
        Vendor vendor;
        String name;
        // Falls back to an empty name when the model has no vendor LiveData, the LiveData has no
        // value yet, or the vendor has no name.
        if (currentVendor == null || (vendor = (Vendor) currentVendor.getValue()) == null || (name = vendor.getName()) == null) {
            name = "";
        }
        this.items.add(new VendorDetailItem.Title(name, this.vendorModel.T0(this.legalType), null, 4, null));
        this.items.add(new VendorDetailItem.Description(this.vendorModel.P0(this.legalType), null, 2, null));
    }

    @Override
    public int getItemViewType(int position) {
        VendorDetailItem item = this.items.get(position);
        VendorDetailItem.Companion companion = VendorDetailItem.Companion;
        if (item instanceof VendorDetailItem.Title) {
            return companion.getTitleViewType();
        }
        if (item instanceof VendorDetailItem.Description) {
            return companion.getDescriptionViewType();
        }
        if (item instanceof VendorDetailItem.Header) {
            return companion.getHeaderViewType();
        }
        // Any other VendorDetailItem subclass ends here with an exception.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders get no binding; each cast relies on the item at this position having the
        // class that matches the holder's view type, otherwise a ClassCastException is thrown.
        if (holder instanceof id) {
            VendorDetailItem.Description description = (VendorDetailItem.Description) this.items.get(position);
            ((id) holder).N(description.getText());
        } else if (holder instanceof w2_2) {
            VendorDetailItem.Title title = (VendorDetailItem.Title) this.items.get(position);
            ((w2_2) holder).N(title.getTitle(), title.getText());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VendorDetailItem.Companion companion = VendorDetailItem.Companion;
        if (viewType == companion.getTitleViewType()) {
            return w2_2.G.a(parent);
        }
        if (viewType == companion.getDescriptionViewType()) {
            return id.F.a(parent);
        }
        if (viewType == companion.getHeaderViewType()) {
            return h1_2.E.a(parent);
        }
        throw new ClassCastException("Unknown viewType " + viewType);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id's hashCode is an int widened to long, so two rows whose ids hash alike get the
        // same stable id.
        return this.items.get(position).getId().hashCode();
    }
}
