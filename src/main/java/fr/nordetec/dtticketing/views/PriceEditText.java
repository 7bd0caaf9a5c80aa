/*
 * Limits an AppCompatEditText to the ASCII digits 0 to 9. The three-argument constructor installs
 * the filter, and the other two constructors delegate to it. The filter checks each inserted range
 * and either keeps the range unchanged or drops all of it.
 */
package fr.nordetec.dtticketing.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Edit Text montre les chiffres seulement.
 */
public final class PriceEditText extends AppCompatEditText {

    /**
     * Bit 2 of mask swaps attrs for null and bit 4 swaps defStyleAttr for 0, so mask 6 builds the
     * view with neither; marker is not read.
     */
    public PriceEditText(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PriceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setFilters replaces the whole filter array, so this digit filter is the only one active
        // after construction.
        setFilters((InputFilter[]) (new PriceEditText.DigitOnlyFilter[]{new PriceEditText.DigitOnlyFilter()}));
    }

    /**
     * XML inflation arrives here and uses the theme's editTextStyle as the default style.
     */
    public PriceEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }


    public final class DigitOnlyFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (start == end) {
                return null; /* deletion */
            }

            boolean hasNonDigit = false;
            if (source != null) {
                CharSequence inserted = source.subSequence(start, end);
                if (inserted != null) {
                    for (int index = 0; index < inserted.length(); index++) {
                        char it = inserted.charAt(index);
                        // A pasted "12,50" is refused as a whole because of the comma, while
                        // "1250" passes untouched because the method returns null.
                        if (!(it >= '0' && it <= '9')) {
                            hasNonDigit = true;
                            break;
                        }
                    }
                }
            }

            // Rejette toute l'insertion dès qu'elle contient un caractère non numérique
            return hasNonDigit ? "" : null;
        }

    }


}
