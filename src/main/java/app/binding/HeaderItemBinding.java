/*
 * Binds a header row whose root is a LinearLayout holding two text views. inflate builds the
 * header_item layout and passes the root to bind, which casts it, finds both text views by ID, and
 * throws NullPointerException naming the ID if either is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.quabelia.ticketing.R;

public final class HeaderItemBinding implements ViewBinding {
	public final LinearLayout container;
	public final TextView firstText;
	public final TextView secondText;


	private HeaderItemBinding(LinearLayout rootView, LinearLayout container, TextView firstText, TextView secondText) {
		this.rootView = rootView;
		this.container = container;
		this.firstText = firstText;
		this.secondText = secondText;
	}

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}
	
	private final LinearLayout rootView;

	@NonNull
	public static HeaderItemBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// The root itself serves as container, so the cast runs first, and a root of any other
			// type throws ClassCastException before any lookup.
			LinearLayout container = (LinearLayout) rootView;
			id = R.id.itemFirstText;
			TextView firstText = ViewBindings.findChildViewById(rootView, id);
			if (firstText == null) break missingId;
			id = R.id.itemSecondText;
			TextView secondText = ViewBindings.findChildViewById(rootView, id);
			if (secondText == null) break missingId;
			// rootView and container receive the same object.
			return new HeaderItemBinding(container, container, firstText, secondText);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static HeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.header_item, parent, false);
		// attachToParent true requires a non-null parent. The root is inflated unattached so that
		// parent's layout parameters apply, and is then added explicitly.
		if (attachToParent) parent.addView(root);
		return bind(root);
	}
}
