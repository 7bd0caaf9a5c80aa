/*
 * Holds one ticket's amount, category id, ticket id, seating and owner, filled by Gson from the
 * JSON keys in the annotations or by the constructor, and passes it between Android components as
 * a Parcelable. writeToParcel writes the five fields in a fixed order, each behind an int flag.
 * The nested Creator reads them back in that same order and hands seating and owner to their own
 * CREATOR objects.
 */
package fr.nordetec.dtticketing.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class Ticket implements Parcelable{

    public static final Parcelable.Creator<Ticket> CREATOR = new Ticket.Creator();

    @SerializedName(value = "Amount")
    private final Float amount;

    @SerializedName(value = "CategoryId")
    private final Long categoryId;

    @SerializedName(value = "Owner")
    private final TicketOwnerModel owner;

    @SerializedName(value = "Seating")
    private final SeatingModel seating;

    @SerializedName(value = "TicketId")
    private final Long ticketId;

    public Ticket(Float amount, Long categoryId, Long ticketId, SeatingModel seating, TicketOwnerModel owner) {
        super();
        this.amount = amount;
        this.categoryId = categoryId;
        this.ticketId = ticketId;
        this.seating = seating;
        this.owner = owner;
    }

    public int describeContents() {
        return 0;
    }

    public final Float getAmount() {
        return this.amount;
    }

    public final Long getCategoryId() {
        return this.categoryId;
    }

    public final TicketOwnerModel getOwner() {
        return this.owner;
    }

    public final SeatingModel getSeating() {
        return this.seating;
    }

    public final Long getTicketId() {
        return this.ticketId;
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    public void writeToParcel(Parcel out, int flags) {
        Float amount = this.amount;
        if (amount == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeFloat(amount);
        }

        Long id = this.categoryId;
        if (id == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(id);
        }

        // Reuses the Long local for ticketId, which must be written after categoryId because
        // Creator reads the two longs in that order.
        id = this.ticketId;
        if (id == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(id);
        }

        SeatingModel seating = this.seating;
        if (seating == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The seating object appends its own fields inline, so the read side relies on
            // SeatingModel.CREATOR consuming exactly what this call writes before the owner flag
            // follows.
            seating.writeToParcel(out, flags);
        }

        TicketOwnerModel owner = this.owner;
        if (owner == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            owner.writeToParcel(out, flags);
        }

    }

    public static final class Creator implements Parcelable.Creator<Ticket> {

        public Ticket createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so each flag is read just before its value
            // in write order: amount, categoryId, ticketId, seating, owner. The constructor's
            // parameter order matches this sequence, which is why the reads can sit directly in
            // the call.
            return new Ticket(in.readInt() == 0 ? null : in.readFloat(), in.readInt() == 0 ? null : in.readLong(), in.readInt() == 0 ? null : in.readLong(), in.readInt() == 0 ? null : SeatingModel.CREATOR.createFromParcel(in), in.readInt() == 0 ? null : TicketOwnerModel.CREATOR.createFromParcel(in));
        }

        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }

    }


}
