/*
 * Binds a list row rooted at a ConstraintLayout and holds references to its container, title text,
 * divider and inner layout. bind finds each child by ID in order, throws NullPointerException
 * naming the first missing ID, and casts the root only after all are found. There is no inflate
 * method, so the caller supplies an inflated row.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.quabelia.ticketing.R;

public final class RowItemBinding implements ViewBinding {
	public final View divider;
	public final LinearLayout container;
	public final TextView titleText;
	public final ConstraintLayout rowLayout;


	private RowItemBinding(ConstraintLayout rootView, LinearLayout container, TextView titleText, View divider, ConstraintLayout rowLayout) {
		this.rootView = rootView;
		this.container = container;
		this.titleText = titleText;
		this.divider = divider;
		this.rowLayout = rowLayout;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}
	
	private final ConstraintLayout rootView;

	@NonNull
	public static RowItemBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.rowContainer;
			LinearLayout container = ViewBindings.findChildViewById(rootView, id);
			if (container == null) break missingId;
			id = R.id.rowTitle;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) break missingId;
			id = R.id.rowDivider;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) break missingId;
			// rowLayout is looked up below the root, so it is a separate child and not the root
			// that getRoot returns.
			id = R.id.rowLayout;
			ConstraintLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
			if (rowLayout == null) break missingId;
			return new RowItemBinding((ConstraintLayout) rootView, container, titleText, divider, rowLayout);
		}
		// id still holds the ID of the failed lookup, for example R.id.rowDivider if the divider
		// is absent.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
