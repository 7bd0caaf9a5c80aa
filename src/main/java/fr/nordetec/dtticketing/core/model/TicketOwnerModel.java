/*
 * Holds a ticket owner's customer id and first and last name, mapped from JSON by Gson and passed
 * through Parcels. writeToParcel writes a flagged customer id and then both names, and Creator
 * reads them back in that order. Ticket embeds this same layout inside its own parcel.
 */
package fr.nordetec.dtticketing.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class TicketOwnerModel implements Parcelable {

    public static final Parcelable.Creator<TicketOwnerModel> CREATOR = new TicketOwnerModel.Creator();

    @SerializedName(value = "CustomerId")
    private final Long customerId;

    @SerializedName(value = "FirstName")
    private final String firstName;

    @SerializedName(value = "LastName")
    private final String lastName;

    public TicketOwnerModel(Long customerId, String firstName, String lastName) {
        super();
        this.customerId = customerId;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public int describeContents() {
        return 0;
    }

    public final Long getCustomerId() {
        return customerId;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getLastName() {
        return lastName;
    }

    /**
     * Joins the names with one space; string concatenation renders a null name as the text null,
     * so a null first name and "Smith" give "null Smith".
     */
    public final String fullName() {
        return firstName + ' ' + lastName;
    }

    // The customer id is preceded by a presence flag (0 = null, 1 = present)
    public void writeToParcel(Parcel dest, int flags) {
        Long customerId = this.customerId;
        if (customerId == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeLong(customerId);
        }

        // The names need no presence flag, since writeString records a null itself and readString
        // returns it.
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
    }

    public static final class Creator implements Parcelable.Creator<TicketOwnerModel> {

        @Override
        public TicketOwnerModel createFromParcel(Parcel parcel) {
            // Reads the flag, the optional id, then the two names in write order.
            return new TicketOwnerModel(parcel.readInt() == 0 ? null : parcel.readLong(), parcel.readString(), parcel.readString());
        }

        @Override
        public TicketOwnerModel[] newArray(int size) {
            return new TicketOwnerModel[size];
        }
    }

}
