package fr.nordetec.dtticketing.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import kotlin.jvm.internal.DefaultConstructorMarker;

import fr.quabelia.ticketing.R;

/**
 * Vue qui dessine une rangée de sièges, alignée à gauche ou à droite.
 *
 * @property numberOfSeats Nombre de siège à afficher
 * @property selectedSeat Index (à partir de 0) du siège sélectionné
 * @property gravityRight Alignement du groupe de sièges à gauche ou à droite de la vue
 */
public final class SeatView extends View {
    private int numberOfSeats;
    private int selectedSeat;
    private boolean gravityRight;
    private final Drawable seatDrawable;
    private final Drawable selectedSeatDrawable;
    private final int seatSpacing;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero seats draws nothing; a negative count also draws nothing because the loop never
        // runs.
        if(this.numberOfSeats == 0){
            return;
        }
        else{
            Drawable seat = this.seatDrawable;
            // The width of the unselected drawable is used for every seat, including the selected
            // one.
            int seatWidth = seat != null ? seat.getMinimumWidth() : 0;
            int seatCount = this.numberOfSeats;

            Drawable seatToDraw=null;
            float cx=0.0F;

            for(int i = 0; i < seatCount; i++) {
                // A selectedSeat outside 0 to numberOfSeats - 1 leaves every seat drawn as
                // unselected.
                if(i == this.selectedSeat){ seatToDraw=this.selectedSeatDrawable; } else seatToDraw=this.seatDrawable;

                if (seatToDraw != null) {
                    if (this.gravityRight) {
                        // Example: measured width 300, seat width 20 and spacing 10 give a step of
                        // 30. Two seats then start at 300 - 30 - 30 + 5 = 245 and 275.
                        cx = this.getMeasuredWidth() - (seatWidth + seatSpacing) * this.numberOfSeats + (seatWidth + seatSpacing) * i + seatSpacing / 2.0F;
                    } else {
                        // Example: seat width 20 and spacing 10 put seats at x = 10, 40, 70.
                        cx = seatSpacing / 2.0F + (seatSpacing / 2.0F + (seatWidth + seatSpacing) * i);
                    }

                    // Each seat spans the full measured height, and x is truncated to whole
                    // pixels.
                    seatToDraw.setBounds((int) cx, 0, (int) (cx + seatWidth), this.getMeasuredHeight());
                    if (canvas != null) {
                        seatToDraw.draw(canvas);
                    }
                }
            }

        }
    }

    @Override
    protected void onMeasure( int widthMeasureSpec,
                             int heightMeasureSpec) {
        Drawable selected = this.selectedSeatDrawable;
        if (selected != null) {
            // La hauteur suit celle du siège sélectionné
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(selected.getIntrinsicHeight(), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }




    public SeatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.seatDrawable = VectorDrawableCompat.create(context.getResources(), R.drawable.seat, context.getTheme());
        this.selectedSeatDrawable = VectorDrawableCompat.create(context.getResources(), R.drawable.seat_selected, context.getTheme());
        this.seatSpacing = context.getResources().getDimensionPixelSize(R.dimen.seatSpacing);
        // Defaults are two seats, the second one selected, aligned to the right.
        this.numberOfSeats = 2;
        this.selectedSeat = 1;
        this.gravityRight = true;
    }

    public SeatView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // Same mask convention as the default-argument constructor in PriceEditText.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    public SeatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * Nombre de siège à afficher
     */
    public final int getNumberOfSeats() { return this.numberOfSeats; }

    /**
     * None of the setters call invalidate or requestLayout, so a new value appears only on the
     * next draw.
     */
    public final void setNumberOfSeats(int number) { this.numberOfSeats = number; }

    /**
     * Index (à partir de 0) du siège sélectionné
     */
    public final int getSelectedSeat() { return this.selectedSeat; }

    public final void setSelectedSeat(int finalSI) { this.selectedSeat = finalSI; }

    /**
     * Alignement du groupe de sièges à gauche ou à droite de la vue
     */
    public final boolean getGravityRight() { return this.gravityRight; }

    public final void setGravityRight(boolean gravity) { this.gravityRight = gravity; }
}
