/*
 * Groups a list of tickets with the banking details that apply to them and the id of the banking
 * information to be applied. The data is mapped from JSON and passed around as a Parcelable. Only
 * the id can change after construction, through its setter. writeToParcel prefixes each nullable
 * part with an int flag, 0 for null and 1 for present. Creator.createFromParcel reads the same
 * flags in the same order, so the two methods must change together.
 */
package fr.nordetec.dtticketing.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

public final class BankingInformationsTicket implements Parcelable {

    public static final Parcelable.Creator<BankingInformationsTicket> CREATOR = new BankingInformationsTicket.Creator();

    /**
     * May be null; unlike the other fields, it can be replaced through
     * setBankingInformationsIdToBeApplied.
     */
    @SerializedName("BankingInformationsIdToBeApplied")
    private Long bankingInformationsIdToBeApplied;

    @SerializedName("BankingInformations")
    private final BankingInformations bankingInformations;

    @SerializedName("Tickets")
    private final ArrayList<Ticket> tickets;

    public BankingInformationsTicket(Long bankingInformationsIdToBeApplied, BankingInformations bankingInformations, ArrayList<Ticket> tickets) {
        this.bankingInformationsIdToBeApplied = bankingInformationsIdToBeApplied;
        this.bankingInformations = bankingInformations;
        this.tickets = tickets;
    }

    public final BankingInformations getBankingInformations() {
        return this.bankingInformations;
    }

    public final Long getBankingInformationsIdToBeApplied() {
        return this.bankingInformationsIdToBeApplied;
    }

    public final ArrayList<Ticket> getTickets() {
        return this.tickets;
    }

    public final void setBankingInformationsIdToBeApplied(Long bankingInformationsIdToBeApplied) {
        this.bankingInformationsIdToBeApplied = bankingInformationsIdToBeApplied;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Example layout for a null id, banking details present and two tickets: int 0, int 1, the
        // two banking strings, int 1, int 2, then each ticket's own data.
        Long l = this.bankingInformationsIdToBeApplied;
        if (l == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(l.longValue());
        }
        BankingInformations bankingInformations = this.bankingInformations;
        if (bankingInformations == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The nested details are written inline with no type header, so the reader calls
            // BankingInformations.CREATOR directly to consume them.
            bankingInformations.writeToParcel(parcel, flags);
        }
        ArrayList<Ticket> arrayList = this.tickets;
        if (arrayList == null) {
            parcel.writeInt(0);
            // With no ticket list, nothing follows the 0 flag, not even a size.
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(arrayList.size());
        Iterator<Ticket> it = arrayList.iterator();
        while (it.hasNext()) {
            it.next().writeToParcel(parcel, flags);
        }
    }

    public static final class Creator implements Parcelable.Creator<BankingInformationsTicket> {
        @Override // android.os.Parcelable.Creator
        public final BankingInformationsTicket createFromParcel(Parcel parcel) {
            // Each readInt consumes the presence flag written for that field; reading in another
            // order would misalign every later value.
            Long idToBeApplied = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
            BankingInformations bankingInformations = parcel.readInt() == 0 ? null : BankingInformations.CREATOR.createFromParcel(parcel);
            ArrayList arrayList = null;
            if (parcel.readInt() != 0) {
                int i = parcel.readInt();
                arrayList = new ArrayList(i);
                // Reads exactly the stored count of tickets, each rebuilt by Ticket.CREATOR from
                // the data its writeToParcel produced.
                for (int i2 = 0; i2 != i; i2++) {
                    arrayList.add(Ticket.CREATOR.createFromParcel(parcel));
                }
            }
            return new BankingInformationsTicket(idToBeApplied, bankingInformations, arrayList);
        }

        @Override // android.os.Parcelable.Creator
        public final BankingInformationsTicket[] newArray(int i) {
            return new BankingInformationsTicket[i];
        }
    }
}
