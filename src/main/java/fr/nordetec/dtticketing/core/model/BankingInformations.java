/*
 * Holds a bank account's IBAN and bank name, mapped from the JSON keys IBAN and Name, and carries
 * them between Android components as a Parcelable. writeToParcel and Creator must agree on the
 * order of the two strings.
 */
package fr.nordetec.dtticketing.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class BankingInformations implements Parcelable {

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<BankingInformations> CREATOR = new BankingInformations.Creator();

    @SerializedName("IBAN")
    private final String iban;

    @SerializedName("Name")
    private final String bankName;

    public BankingInformations(String iban, String bankName) {
        this.iban = iban;
        this.bankName = bankName;
    }

    public final String getBankName() {
        return bankName;
    }

    public final String getIban() {
        return iban;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The order is iban then bankName. createFromParcel reads them back the same way, because
        // Java evaluates constructor arguments left to right.
        parcel.writeString(this.iban);
        parcel.writeString(this.bankName);
    }

    public static final class Creator implements Parcelable.Creator<BankingInformations> {
        @Override // android.os.Parcelable.Creator
        public final BankingInformations createFromParcel(Parcel parcel) {
            return new BankingInformations(parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final BankingInformations[] newArray(int i) {
            return new BankingInformations[i];
        }
    }
}
