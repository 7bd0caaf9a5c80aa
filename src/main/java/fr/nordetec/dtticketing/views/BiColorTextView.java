package fr.nordetec.dtticketing.views;

import fr.nordetec.dtticketing.ui.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * TextView which supports setting its text colors.
 */
public final class BiColorTextView extends AppCompatTextView
{
	
	private final int textColor;
	
	public BiColorTextView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BiColorTextView);
		// Falls back to the primary colour when the layout sets no textColor.
		textColor = a.getColor(R.styleable.BiColorTextView_textColor, ContextCompat.getColor(context, R.color.primary));
		// The TypedArray must be recycled once read, and textColor is captured before it is.
		a.recycle();
	}
	
	public BiColorTextView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

    /**
     * Function to set the current text, with the textEnd, which has to be the end of this text, in bold and colored.
     */
    public final void setBoldColoredText(String stringFormat, String stringEnd)
    {
        // stringFormat must place stringEnd at the very end. For example, "Total: %s" with "12 €"
        // gives an 11-character text whose last 4 characters, indexes 7 to 11, are styled. If
        // stringEnd is longer than t, the span start is negative and setSpan throws.
        String t = String.format(stringFormat, stringEnd);

        // Equal plain text is left alone, so spans already set are not rebuilt.
        if (!getText().toString().equals(t)) {
            SpannableString spanText = new SpannableString(t);
            spanText.setSpan(new ForegroundColorSpan(textColor), t.length() - stringEnd.length(), t.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new StyleSpan(Typeface.BOLD), t.length() - stringEnd.length(), t.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            setText(spanText);
        }
    }

    /**
     * Function to set the current text, with the textEnd, which has to be the end of this text, colored.
     */
    public final void setColoredText(String stringFormat, String stringEnd)
    {
        String t = String.format(stringFormat, stringEnd);

        if (!getText().toString().equals(t)) {
            SpannableString spanText = new SpannableString(t);
            spanText.setSpan(new ForegroundColorSpan(textColor), t.length() - stringEnd.length(), t.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            setText(spanText);
        }
    }
}
