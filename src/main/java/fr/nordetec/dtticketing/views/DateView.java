/*
 * Text view that shows a timestamp as a coloured day part followed by the upper-cased abbreviated
 * month. It formats in French when the session language is "FR" and in English otherwise. The
 * formatters are built on the first non-zero date, and subclasses can change both patterns.
 */
package fr.nordetec.dtticketing.views;

import fr.nordetec.dtticketing.ui.R;

import app.network.AppSession;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * TextView which shows a date as its colored day followed by its month.
 */
public class DateView
    extends AppCompatTextView
{
	/**
	 * Overridable pattern, read only in initFormats, so an override applies when the formatters
	 * are created.
	 */
	public String getDayFormat()
	{
		return "E dd";
	}
	
	public String getMonthFormat()
	{
		return "MMM";
	}
	
	private SimpleDateFormat dayFormat;
	private SimpleDateFormat monthFormat;
	private long date;
	private final int color;

	/**
	 * setDate only calls this while a formatter is null, so a later language change needs an
	 * explicit call here.
	 */
	public final void initFormats()
	{
		Locale locale;
		String language = AppSession.INSTANCE.getLanguage(getContext());
		if ("FR".equals(language))
		{
			locale = Locale.FRENCH;
		}
		else
		{
			locale = Locale.ENGLISH;
		}
		
		String dayFormat = getDayFormat();
		this.dayFormat = new SimpleDateFormat(dayFormat, locale);

		String monthFormat = getMonthFormat();
		this.monthFormat = new SimpleDateFormat(monthFormat, locale);
	}
	
	public final void setDate(long date)
	{
		// An unchanged date is ignored. Since date starts at 0, calling setDate(0) on a new view
		// leaves its current text in place.
		if (date != this.date)
		{
			this.date = date;
			
			if (date != 0L)
			{
				if (dayFormat == null || monthFormat == null)
					initFormats();
				
				String sDay = dayFormat.format(date);
				String sMonth = monthFormat.format(date);
				// An English "Mar" becomes "MAR".
				if (sMonth != null) sMonth = sMonth.toUpperCase();
				SpannableString text = new SpannableString(sDay + " " + sMonth);
				// Only the day part, up to the space, takes the colour.
				text.setSpan(new ForegroundColorSpan(color), 0, sDay != null ? sDay.length() : 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				setText(text);
			}
			else
			{
				setText(null);
			}
		}
	}

	/* ---------------------------------------------------
		Companion Object.
	 -----------------------------------------------------*/

	public static final Companion Companion = new Companion();

	public static final class Companion
	{

		private Companion()
		{
		}
	}

	public DateView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		// The colour is read from the MatchHeader styleable's color attribute and defaults to
		// primary.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MatchHeader);
		color = a.getColor(R.styleable.MatchHeader_color, ContextCompat.getColor(context, R.color.primary));
		a.recycle();
	}
	
	public DateView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

}
