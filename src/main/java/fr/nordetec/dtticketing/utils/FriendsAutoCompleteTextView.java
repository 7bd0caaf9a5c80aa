/*
 * Autocomplete text field that forwards the number of filtered results to one optional listener
 * after the base class has handled filtering.
 */
package fr.nordetec.dtticketing.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Notifies when filter processing is complete.
 */
public final class FriendsAutoCompleteTextView
    extends AppCompatAutoCompleteTextView
{
	public interface OnFilterCompleteListener
	{
		void onFilterComplete(int count);
	}
	
	private OnFilterCompleteListener listener;
	
	@Override
	public void onFilterComplete(int count)
	{
		// The base class updates the dropdown first, so the listener sees the finished result.
		super.onFilterComplete(count);
		
		// The listener is optional; setting a new one replaces the old one.
		if (listener != null)
			listener.onFilterComplete(count);
	}
	
	public FriendsAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
	
	public FriendsAutoCompleteTextView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public final OnFilterCompleteListener getOnFilterCompleteListener()
	{
		return listener;
	}
	
	public final void setOnFilterCompleteListener(OnFilterCompleteListener listener)
	{
		this.listener = listener;
	}
}
