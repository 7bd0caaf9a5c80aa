/*
 * Pairs a numeric listing status id with its label, mapped from the JSON keys StatusId and
 * StatusLabel and passed as a Parcelable laid out as the id followed by the label.
 */
package fr.nordetec.dtticketing.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class ListingStatusModel implements Parcelable {

    public static final Parcelable.Creator<ListingStatusModel> CREATOR = new ListingStatusModel.Creator();

    @SerializedName("StatusId")
    private final int statusId;

    @SerializedName("StatusLabel")
    private final String StatusLabel;

    public ListingStatusModel(int statusId, String StatusLabel) {
        this.statusId = statusId;
        this.StatusLabel = StatusLabel;
    }

    public final int getStatusId() {
        return this.statusId;
    }

    public final String getStatusLabel() {
        return this.StatusLabel;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Parcel's string methods write a null label and read it back as null, so a missing label
        // survives the round trip.
        parcel.writeInt(this.statusId);
        parcel.writeString(this.StatusLabel);
    }

    public static final class Creator implements Parcelable.Creator<ListingStatusModel> {
        @Override // android.os.Parcelable.Creator
        public final ListingStatusModel createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right, so the int is read before the string,
            // matching the write order.
            return new ListingStatusModel(parcel.readInt(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final ListingStatusModel[] newArray(int i) {
            return new ListingStatusModel[i];
        }
    }
}
