/*
 * Associates a category id with its list of listing statistics, mapped from the JSON keys
 * CategoryId and Statistics and passed between components as a Parcelable.
 * ListingStatModel.Companion.selectListingStat reads the statistics of the first entry of a list
 * of these. The parcel layout is the id, then a presence flag, then the list size and each
 * ListingStatModel in turn.
 */
package fr.nordetec.dtticketing.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListingStatByCategoryModel implements Parcelable {

    public static final Parcelable.Creator<ListingStatByCategoryModel> CREATOR = new ListingStatByCategoryModel.Creator();

    @SerializedName("CategoryId")
    private final long categoryId;

    @SerializedName("Statistics")
    private final List<ListingStatModel> listingStats;

    public ListingStatByCategoryModel(long categoryId, List<ListingStatModel> listingStats) {
        this.categoryId = categoryId;
        this.listingStats = listingStats;
    }

    public final long getCategoryId() {
        return this.categoryId;
    }

    public final List<ListingStatModel> getListingStats() {
        return this.listingStats;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // categoryId is a primitive and is always written first, so it needs no presence flag.
        parcel.writeLong(this.categoryId);
        List<ListingStatModel> list = this.listingStats;
        // A null list is marked by a single 0 and the method returns, since no size or items
        // follow. An empty list writes 1 and then size 0, so null and empty stay distinct after a
        // round trip.
        if (list == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(list.size());
        Iterator<ListingStatModel> it = list.iterator();
        while (it.hasNext()) {
            it.next().writeToParcel(parcel, flags);
        }
    }

    public static final class Creator implements Parcelable.Creator<ListingStatByCategoryModel> {
        @Override // android.os.Parcelable.Creator
        public final ListingStatByCategoryModel createFromParcel(Parcel parcel) {
            // Reads in the order written: the id, the flag, then the size and that many stats via
            // ListingStatModel.CREATOR.
            long categoryId = parcel.readLong();
            ArrayList arrayList = null;
            if (parcel.readInt() != 0) {
                int i = parcel.readInt();
                arrayList = new ArrayList(i);
                for (int i2 = 0; i2 != i; i2++) {
                    arrayList.add(ListingStatModel.CREATOR.createFromParcel(parcel));
                }
            }
            return new ListingStatByCategoryModel(categoryId, arrayList);
        }

        @Override // android.os.Parcelable.Creator
        public final ListingStatByCategoryModel[] newArray(int i) {
            return new ListingStatByCategoryModel[i];
        }
    }
}
