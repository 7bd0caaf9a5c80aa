/*
 * Carries sales statistics for listings of a given ticket count: ticket counts, minimum and
 * maximum price, number of sales, a price distribution and a sales delay, mapped from JSON and
 * passed as a Parcelable. The companion's selectListingStat looks only at the first category's
 * statistics. It returns the entry matching a reserved ticket count, or else the nearest lower
 * count. The parcel holds the scalar fields, then the flagged distribution list, then salesDelay
 * last, and Creator reads them back in exactly that sequence.
 */
package fr.nordetec.dtticketing.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListingStatModel implements Parcelable {

    /**
     * The single companion instance; the synthetic constructor ignores its marker argument, so
     * null is passed.
     */
    public static final Companion Companion = new Companion(null);

    public static final Parcelable.Creator<ListingStatModel> CREATOR = new ListingStatModel.Creator();

    @SerializedName("NumberOfTickets")
    private final int numberOfTickets;

    @SerializedName("TotalNumberOfTickets")
    private final int totalTickets;

    @SerializedName("MinimumPrice")
    private final float priceMin;

    @SerializedName("MaximumPrice")
    private final float priceMax;

    @SerializedName("NumberOfSales")
    private final int numberOfSales;

    @SerializedName("PriceDistribution")
    private final List<PriceDistributionModel> priceDistribution;

    @SerializedName("SalesDelay")
    private final int salesDelay;

    public ListingStatModel(int numberOfTickets, int totalTickets, float priceMin, float priceMax, int numberOfSales, List<PriceDistributionModel> priceDistribution, int salesDelay) {
        this.numberOfTickets = numberOfTickets;
        this.totalTickets = totalTickets;
        this.priceMin = priceMin;
        this.priceMax = priceMax;
        this.numberOfSales = numberOfSales;
        this.priceDistribution = priceDistribution;
        this.salesDelay = salesDelay;
    }

    public final int getNumberOfSales() {
        return this.numberOfSales;
    }

    public final int getNumberOfTickets() {
        return this.numberOfTickets;
    }

    public final List<PriceDistributionModel> getPriceDistribution() {
        return this.priceDistribution;
    }

    public final float getPriceMax() {
        return this.priceMax;
    }

    public final float getPriceMin() {
        return this.priceMin;
    }

    public final int getSalesDelay() {
        return this.salesDelay;
    }

    public final int getTotalTickets() {
        return this.totalTickets;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Layout: numberOfTickets, totalTickets, priceMin, priceMax, numberOfSales, the list flag
        // with an optional size and items, then salesDelay.
        parcel.writeInt(this.numberOfTickets);
        parcel.writeInt(this.totalTickets);
        parcel.writeFloat(this.priceMin);
        parcel.writeFloat(this.priceMax);
        parcel.writeInt(this.numberOfSales);
        List<PriceDistributionModel> list = this.priceDistribution;
        if (list == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator<PriceDistributionModel> it = list.iterator();
            while (it.hasNext()) {
                it.next().writeToParcel(parcel, flags);
            }
        }
        // Written even when the list is null, so the reader always finds it right after the list
        // section.
        parcel.writeInt(this.salesDelay);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the stat of the first category whose ticket count matches exactly; otherwise the one
         * with the highest ticket count below the requested count (or with zero tickets if none is below).
         */
        public static ListingStatModel selectListingStat(List<ListingStatByCategoryModel> statsList, int ticketsReserved) {
            // Only the first category in statsList is examined; any later categories are ignored.
            if (statsList.isEmpty()) {
                return null;
            }
            List<ListingStatModel> listingStats = statsList.get(0).getListingStats();
            // Holds the highest ticket count seen so far that is below ticketsReserved. It stays 0
            // when no count is below, and the second pass then looks up a literal count of zero.
            int closestLower = 0;
            if (listingStats != null) {
                ListingStatModel exactMatch = null;
                for (ListingStatModel listingStatModel : listingStats) {
                    int numberOfTickets = listingStatModel.getNumberOfTickets();
                    // The first exact match in list order wins and ends the scan.
                    if (numberOfTickets == ticketsReserved) {
                        exactMatch = listingStatModel;
                        break;
                    }
                    // closestLower + 1 <= numberOfTickets means numberOfTickets > closestLower, so
                    // counts of zero or less never replace the initial 0. Example: counts [1, 2,
                    // 4] with ticketsReserved 3 set closestLower to 1, then to 2; 4 is skipped,
                    // and the second pass returns the entry with 2.
                    if (closestLower + 1 <= numberOfTickets && numberOfTickets < ticketsReserved) {
                        closestLower = numberOfTickets;
                    }
                }
                if (exactMatch != null) {
                    return exactMatch;
                }
            }
            // The second pass returns the first entry whose count equals closestLower. Example:
            // counts [2, 4] with ticketsReserved 1 keep closestLower at 0; no entry has 0 tickets,
            // so null is returned. A null stats list also ends in null.
            List<ListingStatModel> listingStats2 = statsList.get(0).getListingStats();
            if (listingStats2 != null) {
                for (ListingStatModel listingStatModel : listingStats2) {
                    if (listingStatModel.getNumberOfTickets() == closestLower) {
                        return listingStatModel;
                    }
                }
            }
            return null;
        }
    }

    public static final class Creator implements Parcelable.Creator<ListingStatModel> {
        @Override // android.os.Parcelable.Creator
        public final ListingStatModel createFromParcel(Parcel parcel) {
            // Fields are read in writeToParcel's order. The last readInt, for salesDelay, runs as
            // the final constructor argument after the list has been consumed, because Java
            // evaluates arguments left to right.
            int numberOfTickets = parcel.readInt();
            int totalTickets = parcel.readInt();
            float priceMin = parcel.readFloat();
            float priceMax = parcel.readFloat();
            int numberOfSales = parcel.readInt();
            ArrayList arrayList = null;
            if (parcel.readInt() != 0) {
                int i4 = parcel.readInt();
                arrayList = new ArrayList(i4);
                for (int i5 = 0; i5 != i4; i5++) {
                    arrayList.add(PriceDistributionModel.CREATOR.createFromParcel(parcel));
                }
            }
            return new ListingStatModel(numberOfTickets, totalTickets, priceMin, priceMax, numberOfSales, arrayList, parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public final ListingStatModel[] newArray(int i) {
            return new ListingStatModel[i];
        }
    }
}
