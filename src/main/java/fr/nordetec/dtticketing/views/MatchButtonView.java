/*
 * Text view that adds a custom ticketingState drawable state while its ticketing flag is on, so
 * state-list drawables can style it differently. The flag comes from the ticketingEnabled XML
 * attribute, defaults to true, and can be toggled at runtime.
 */
package fr.nordetec.dtticketing.views;

import fr.nordetec.dtticketing.ui.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView which adds the ticketing drawable state while ticketing is enabled.
 */
public class MatchButtonView
    extends AppCompatTextView
{
	/**
	 * This initializer runs only after the super constructor returns, so any drawable state built
	 * inside that constructor sees false.
	 */
	private boolean ticketingEnabled = true;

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

	public MatchButtonView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MatchButtonView);
		ticketingEnabled = a.getBoolean(R.styleable.MatchButtonView_ticketingEnabled, true);
		a.recycle();
		// Rebuilds the state now that the flag holds its attribute value.
		refreshDrawableState();
	}
	
	public MatchButtonView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace)
	{
		int[] drawableStates;
		
		if (ticketingEnabled)
		{
			// The extra slot reserves room for the one added state, which mergeDrawableStates
			// writes into.
			drawableStates = super.onCreateDrawableState(extraSpace + 1);
			mergeDrawableStates(drawableStates, ticketingDrawableState);
		}
		else
		{
			drawableStates = super.onCreateDrawableState(extraSpace);
		}
		
		return drawableStates;
	}

	/**
	 * @see #onCreateDrawableState(int)
	 */
	private static final int[] ticketingDrawableState = { R.attr.ticketingState };

	public final boolean isTicketingEnabled()
	{
		return ticketingEnabled;
	}

	/**
	 * Changing the flag means nothing until refreshDrawableState rebuilds the state.
	 */
	public final void setTicketingEnabled(boolean enabled)
	{
		ticketingEnabled = enabled;
		refreshDrawableState();
	}
}
