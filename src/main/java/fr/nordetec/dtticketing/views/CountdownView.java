/*
 * Custom view that draws a live countdown to an end time as four blocks (days, hours, minutes,
 * seconds), each a number followed by a label. Paints, labels, margins and reference text sizes
 * are built lazily from resources on first use. onDraw recomputes the remaining time on every
 * frame and schedules the next frame itself, so the view keeps redrawing while it is shown.
 * setEndDate and clearCountdown only change endDate and request a redraw. onSizeChanged supplies
 * the vertical centre that every baseline uses.
 */
package fr.nordetec.dtticketing.views;

import fr.nordetec.dtticketing.ui.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class CountdownView
		extends View
{

	/**
	 * Shared scratch rectangle for every getTextBounds call. Each call overwrites it, so its
	 * contents must be read straight after the call.
	 */
	private final Rect textBounds = new Rect();

	/**
	 * The digit paint uses the primary colour. If the countdown font fails to load, it falls back
	 * to the default bold typeface.
	 */
	private final Lazy paintDigits = LazyKt.lazy(new Function0<Paint>() {public Paint invoke()
	{
		Paint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(ContextCompat.getColor(getContext(), R.color.primary));

		Typeface typeface;
		try
		{
			typeface = ResourcesCompat.getFont(getContext(), R.font.countdown_font);
		}
		catch (Exception e)
		{
			typeface = Typeface.DEFAULT_BOLD;
		}

		paint.setTypeface(typeface);
		paint.setTextSize(getResources().getDimension(R.dimen.digits_text_size));
		return paint;
	}});

	private final Paint getMPaintDigits()
	{
		return (Paint)paintDigits.getValue();
	}

	/**
	 * The label paint uses the secondary colour and a smaller size. It falls back to the plain
	 * default typeface.
	 */
	private final Lazy paintLetters = LazyKt.lazy(new Function0<Paint>() {public Paint invoke()
	{
		Paint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(ContextCompat.getColor(getContext(), R.color.secondary));

		Typeface typeface;
		try
		{
			typeface = ResourcesCompat.getFont(getContext(), R.font.countdown_font);
		}
		catch (Exception e)
		{
			typeface = Typeface.DEFAULT;
		}

		paint.setTypeface(typeface);
		paint.setTextSize(getResources().getDimension(R.dimen.letters_text_size));
		return paint;
	}});

	private final Paint getMPaintLetters()
	{
		return (Paint)paintLetters.getValue();
	}

	private final Lazy labelDays =
			LazyKt.lazy(new Function0<String>() {public String invoke()
	{
		return getResources().getString(R.string.countdowndays);
	}});

	private final String getMLabelDays()
	{
		return (String)labelDays.getValue();
	}

	private final Lazy labelHours =
			LazyKt.lazy(new Function0<String>() {public String invoke()
			{
		return getResources().getString(R.string.countdownhours);
	}});

	private final String getMLabelHours()
	{
		return (String)labelHours.getValue();
	}

	private final Lazy labelMinutes =
			LazyKt.lazy(new Function0<String>() {public String invoke()
			{
				return getResources().getString(R.string.countdownminutes);
			}});

	private final String getMLabelMinutes()
	{
		return (String)labelMinutes.getValue();
	}

	private final Lazy labelSeconds =
			LazyKt.lazy(new Function0<String>() {public String invoke()
			{
				return getResources().getString(R.string.countdownseconds);
			}});

	private final String getMLabelSeconds()
	{
		return (String)labelSeconds.getValue();
	}

	private final Lazy labelMargin =
			LazyKt.lazy(new Function0<Float>() {public Float invoke()
			{
				return getResources().getDimension(R.dimen.label_margin);
			}});

	private final float getMLabelMargin()
	{
		return ((Number)labelMargin.getValue()).floatValue();
	}

	private final Lazy blocksMargin =
			LazyKt.lazy(new Function0<Float>() {public Float invoke()
			{
				return getResources().getDimension(R.dimen.blocks_margin);
			}});

	private final float getMBlocksMargin()
	{
		return ((Number)blocksMargin.getValue()).floatValue();
	}

	/**
	 * The bounds of "99" set a fixed reference width for a two-digit block, so block spacing does
	 * not move as the digits change.
	 */
	private final Lazy digitsBlockWidth =
			LazyKt.lazy(new Function0<Integer>() {public Integer invoke()
			{
				getMPaintDigits().getTextBounds("99", 0, 2, textBounds);
				return textBounds.width();
			}});

	private final int getMDigitsBlockWidth()
	{
		return ((Number)digitsBlockWidth.getValue()).intValue();
	}

	/**
	 * The height of "99" centres the digits vertically in drawBlock.
	 */
	private final Lazy digitsBlockHeight =
			LazyKt.lazy(new Function0<Integer>() {public Integer invoke()
			{
				getMPaintDigits().getTextBounds("99", 0, 2, textBounds);
				return textBounds.height();
			}});

	private final int getMDigitsBlockHeight()
	{
		return ((Number)digitsBlockHeight.getValue()).intValue();
	}

	/**
	 * The width of "M" is the space reserved for every label, whatever its real text.
	 */
	private final Lazy lettersBlockWidth =
			LazyKt.lazy(new Function0<Integer>() {public Integer invoke()
			{
				getMPaintLetters().getTextBounds("M", 0, 1, textBounds);
				return textBounds.width();
			}});

	private final int getMLettersBlockWidth()
	{
		return ((Number)lettersBlockWidth.getValue()).intValue();
	}

	private final Lazy lettersBlockHeight =
			LazyKt.lazy(new Function0<Integer>() {public Integer invoke()
			{
				getMPaintLetters().getTextBounds("M", 0, 1, textBounds);
				return textBounds.height();
			}});

	private final int getMLettersBlockHeight()
	{
		return ((Number)lettersBlockHeight.getValue()).intValue();
	}

	/**
	 * Distance between the right edges of neighbouring blocks. For example, a gap of 20, digits
	 * 60, label 15 and label margin 5 give 100.
	 */
	private final float getBlockOffset()
	{
		return getMBlocksMargin() + (float)getMDigitsBlockWidth() + (float)getMLettersBlockWidth() + getMLabelMargin();
	}
	
	public CountdownView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
	
	public CountdownView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	/**
	 * x is the block's right edge. The label is drawn ending at x, and the digits are drawn
	 * right-aligned to its left, one label margin away. Each baseline is centerY plus half the
	 * reference height, so the text sits roughly centred.
	 */
	private void drawBlock(Canvas canvas, float x, String digits, String letters)
	{
		if (canvas != null) canvas.drawText(letters, x - (float)getMLettersBlockWidth(), centerY + getMLettersBlockHeight() / 2.0F, getMPaintLetters());
		// Measures the actual digits rather than "99", because the day count can be wider and then
		// extends leftward.
		getMPaintDigits().getTextBounds(digits, 0, digits.length(), textBounds);
		if (canvas != null) canvas.drawText(digits, x - (float)getMLettersBlockWidth() - getMLabelMargin() - (float)textBounds.width(),
				centerY + getMDigitsBlockHeight() / 2.0F, getMPaintDigits());
	}

	/**
	 * Stays 0 until onSizeChanged runs, so text drawn earlier sits near the top.
	 */
	private float centerY;

	/**
	 * Compared with System.currentTimeMillis, so it is in epoch milliseconds. Zero, the cleared
	 * state, shows all zeros.
	 */
	private long endDate;

	public final void setEndDate(long endDate)
	{
		this.endDate = endDate;
		invalidate();
	}

	public final void clearCountdown()
	{
		endDate = 0L;
		invalidate();
	}

	/**
	 * The caches start at -1, which no real value matches, so the first draw always formats every
	 * block.
	 */
	private long cachedSeconds = -1L;

	private long cachedMinutes = -1L;

	private long cachedHours = -1L;

	private long cachedDays = -1L;

	private String cachedSecondsText = "";

	private String cachedMinutesText = "";

	private String cachedHoursText = "";

	private String cachedDaysText = "";

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		// How many days, hours, minutes and seconds are left.
		long countdown = endDate - System.currentTimeMillis();
		// Clamping means a past end date shows zeros instead of negative values.
		if (countdown <= 0)
			countdown = 0;
		
		// Worked example: 90061000 ms gives 90061 s, which leaves 1 s; then 1501 min leaves 1 min;
		// 25 h leaves 1 h; and 1 day remains.
		countdown /= 1000;

		long leftSeconds = countdown % 60;

		countdown /= 60;
		long leftMinutes = countdown % 60;
		
		countdown /= 60;
		long leftHours = countdown % 24;
		
		countdown /= 24;
		long leftDays = countdown;

		// A block's text is only made again when its value has changed.
		String textSeconds;
		if (leftSeconds != cachedSeconds)
		{
			// %02d pads to two digits, e.g. 7 becomes "07". Days are neither padded nor capped.
			textSeconds = String.format("%02d", Arrays.copyOf(new Object[] {Long.valueOf(leftSeconds)}, 1));
		}
		else textSeconds = cachedSecondsText;

		// Hours end at the midline minus half a gap, so the gap between hours and minutes
		// straddles the centre. Minutes and seconds sit one and two offsets to the right, and days
		// one offset to the left.
		drawBlock(canvas, getMeasuredWidth() / 2.0F - getMBlocksMargin() / 2.0F + 2 * getBlockOffset(), textSeconds, getMLabelSeconds());

		String textMinutes;
		if (leftMinutes != cachedMinutes)
		{
			textMinutes = String.format("%02d", Arrays.copyOf(new Object[] {Long.valueOf(leftMinutes)}, 1));
		}
		else textMinutes = cachedMinutesText;

		drawBlock(canvas, getMeasuredWidth() / 2.0F - getMBlocksMargin() / 2.0F + getBlockOffset(), textMinutes, getMLabelMinutes());
		
		String textHours;
		if (leftHours != cachedHours)
		{
			textHours = String.format("%02d", Arrays.copyOf(new Object[] {Long.valueOf(leftHours)}, 1));
		}
		else textHours = cachedHoursText;

		drawBlock(canvas, getMeasuredWidth() / 2.0F - getMBlocksMargin() / 2.0F, textHours, getMLabelHours());
		
		String textDays;
		if (leftDays != cachedDays) textDays = String.valueOf(leftDays);
		else textDays = cachedDaysText;

		drawBlock(canvas, getMeasuredWidth() / 2.0F - getMBlocksMargin() / 2.0F - getBlockOffset(), textDays, getMLabelDays());

		// Save it for later.
		cachedSeconds = leftSeconds;
		cachedMinutes = leftMinutes;
		cachedHours = leftHours;
		cachedDays = leftDays;

		cachedSecondsText = textSeconds;
		cachedMinutesText = textMinutes;
		cachedHoursText = textHours;
		cachedDaysText = textDays;

		// Requests the next animation frame. This keeps the countdown ticking, and it continues
		// even after the countdown reaches zero.
		ViewCompat.postInvalidateOnAnimation(this);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		
		// Uses the measured height; the redraw places the baselines around the new centre.
		centerY = getMeasuredHeight() / 2.0F;

		invalidate();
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
}
