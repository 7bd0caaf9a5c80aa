/*
 * Holds direct references to the views of a detail screen so callers can reach each one without
 * repeated lookups. The static bind method takes a root that is already inflated and looks up
 * every required child by resource ID in a fixed order. Only when all of them are found does it
 * build the binding, whose private constructor copies each reference into a public final field.
 * getRoot returns the root as a ConstraintLayout. There is no inflate method, so the caller must
 * inflate the layout and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.quabelia.ticketing.R;

public final class DetailBinding implements ViewBinding {
	/**
	 * Every public field is set once by the constructor and is never null after a successful bind,
	 * because bind refuses to build the object when any lookup fails.
	 */
	public final View headerDivider;
	public final FrameLayout frame;
	public final LinearLayout linearContainer;
	/**
	 * contentLayout holds the view with ID detailContent and titleText the one with ID
	 * detailTitle. The field names differ from the layout IDs, so search by ID when changing the
	 * layout.
	 */
	public final ConstraintLayout contentLayout;
	public final TextView titleText;
	public final View sectionDivider;
	public final ConstraintLayout detailLayout;
	public final View footerDivider;
	/**
	 * label1 to label3, value1 to value4, progress1, progress2 and text1 to text9 take the views
	 * with IDs detailLabelN, detailValueN, detailProgressN and detailTextN.
	 */
	public final TextView label1;
	public final TextView label2;
	public final TextView label3;
	public final ProgressBar progress1;
	public final TextView value1;
	public final TextView value2;
	public final TextView value3;
	public final TextView value4;
	public final ProgressBar progress2;
	public final ConstraintLayout statusLayout;
	public final View statusDivider;
	public final TextView statusText;
	public final View statusDivider2;
	public final TextView text1;
	public final TextView text2;
	public final TextView text3;
	public final TextView text4;
	public final TextView text5;
	public final TextView text6;
	public final TextView text7;
	public final TextView text8;
	public final TextView text9;


	/**
	 * Private, so an instance can only come from bind, which guarantees every argument is
	 * non-null. Many parameters share the TextView or View type, so the argument order in bind
	 * must match this list exactly; a swapped argument would still compile and wire the wrong
	 * view.
	 */
	private DetailBinding(ConstraintLayout rootView, View headerDivider, FrameLayout frame, LinearLayout linearContainer, ConstraintLayout contentLayout, TextView titleText, View sectionDivider, ConstraintLayout detailLayout, View footerDivider, TextView label1, TextView label2, TextView label3, ProgressBar progress1, TextView value1, TextView value2, TextView value3, TextView value4, ProgressBar progress2, ConstraintLayout statusLayout, View statusDivider, TextView statusText, View statusDivider2, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, TextView text6, TextView text7, TextView text8, TextView text9) {
		this.rootView = rootView;
		this.headerDivider = headerDivider;
		this.frame = frame;
		this.linearContainer = linearContainer;
		this.contentLayout = contentLayout;
		this.titleText = titleText;
		this.sectionDivider = sectionDivider;
		this.detailLayout = detailLayout;
		this.footerDivider = footerDivider;
		this.label1 = label1;
		this.label2 = label2;
		this.label3 = label3;
		this.progress1 = progress1;
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.value4 = value4;
		this.progress2 = progress2;
		this.statusLayout = statusLayout;
		this.statusDivider = statusDivider;
		this.statusText = statusText;
		this.statusDivider2 = statusDivider2;
		this.text1 = text1;
		this.text2 = text2;
		this.text3 = text3;
		this.text4 = text4;
		this.text5 = text5;
		this.text6 = text6;
		this.text7 = text7;
		this.text8 = text8;
		this.text9 = text9;
	}

	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}
	
	/**
	 * Kept private and exposed through getRoot, which fulfils the ViewBinding contract.
	 */
	private final ConstraintLayout rootView;

	/**
	 * Searches below rootView for each required child in turn. It stores the ID in id before each
	 * search, so that when a search returns null the break leaves the labelled block with id
	 * naming the absent view.
	 */
	@NonNull
	public static DetailBinding bind(@NonNull View rootView) {
		int id;
		// Labelled block used as a single exit. Each failed lookup breaks out here, skips
		// construction and falls through to the error code below, while success returns from
		// inside the block.
		missingId: {
			id = R.id.headerDivider;
			// findChildViewById returns null when no view with the ID exists below rootView. Its
			// generic result is cast to the variable's type, so a view of the wrong class throws
			// ClassCastException instead of taking the missing-view path.
			View headerDivider = ViewBindings.findChildViewById(rootView, id);
			if (headerDivider == null) break missingId;
			id = R.id.frame;
			FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
			if (frame == null) break missingId;
			id = R.id.linearContainer;
			LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
			if (linearContainer == null) break missingId;
			id = R.id.detailContent;
			ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) break missingId;
			id = R.id.detailTitle;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) break missingId;
			id = R.id.sectionDivider;
			View sectionDivider = ViewBindings.findChildViewById(rootView, id);
			if (sectionDivider == null) break missingId;
			id = R.id.detailLayout;
			ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
			if (detailLayout == null) break missingId;
			id = R.id.footerDivider;
			View footerDivider = ViewBindings.findChildViewById(rootView, id);
			if (footerDivider == null) break missingId;
			id = R.id.detailLabel1;
			TextView label1 = ViewBindings.findChildViewById(rootView, id);
			if (label1 == null) break missingId;
			id = R.id.detailLabel2;
			TextView label2 = ViewBindings.findChildViewById(rootView, id);
			if (label2 == null) break missingId;
			id = R.id.detailLabel3;
			TextView label3 = ViewBindings.findChildViewById(rootView, id);
			if (label3 == null) break missingId;
			id = R.id.detailProgress1;
			ProgressBar progress1 = ViewBindings.findChildViewById(rootView, id);
			if (progress1 == null) break missingId;
			id = R.id.detailValue1;
			TextView value1 = ViewBindings.findChildViewById(rootView, id);
			if (value1 == null) break missingId;
			id = R.id.detailValue2;
			TextView value2 = ViewBindings.findChildViewById(rootView, id);
			if (value2 == null) break missingId;
			id = R.id.detailValue3;
			TextView value3 = ViewBindings.findChildViewById(rootView, id);
			if (value3 == null) break missingId;
			id = R.id.detailValue4;
			TextView value4 = ViewBindings.findChildViewById(rootView, id);
			if (value4 == null) break missingId;
			id = R.id.detailProgress2;
			ProgressBar progress2 = ViewBindings.findChildViewById(rootView, id);
			if (progress2 == null) break missingId;
			id = R.id.statusLayout;
			ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
			if (statusLayout == null) break missingId;
			id = R.id.statusDivider;
			View statusDivider = ViewBindings.findChildViewById(rootView, id);
			if (statusDivider == null) break missingId;
			id = R.id.statusText;
			TextView statusText = ViewBindings.findChildViewById(rootView, id);
			if (statusText == null) break missingId;
			id = R.id.statusDivider2;
			View statusDivider2 = ViewBindings.findChildViewById(rootView, id);
			if (statusDivider2 == null) break missingId;
			id = R.id.detailText1;
			TextView text1 = ViewBindings.findChildViewById(rootView, id);
			if (text1 == null) break missingId;
			id = R.id.detailText2;
			TextView text2 = ViewBindings.findChildViewById(rootView, id);
			if (text2 == null) break missingId;
			id = R.id.detailText3;
			TextView text3 = ViewBindings.findChildViewById(rootView, id);
			if (text3 == null) break missingId;
			id = R.id.detailText4;
			TextView text4 = ViewBindings.findChildViewById(rootView, id);
			if (text4 == null) break missingId;
			id = R.id.detailText5;
			TextView text5 = ViewBindings.findChildViewById(rootView, id);
			if (text5 == null) break missingId;
			id = R.id.detailText6;
			TextView text6 = ViewBindings.findChildViewById(rootView, id);
			if (text6 == null) break missingId;
			id = R.id.detailText7;
			TextView text7 = ViewBindings.findChildViewById(rootView, id);
			if (text7 == null) break missingId;
			id = R.id.detailText8;
			TextView text8 = ViewBindings.findChildViewById(rootView, id);
			if (text8 == null) break missingId;
			id = R.id.detailText9;
			TextView text9 = ViewBindings.findChildViewById(rootView, id);
			if (text9 == null) break missingId;
			// The root is cast to ConstraintLayout only after every lookup succeeds, so a root of
			// another type throws ClassCastException here rather than the missing-view error.
			return new DetailBinding((ConstraintLayout) rootView, headerDivider, frame, linearContainer, contentLayout, titleText, sectionDivider, detailLayout, footerDivider, label1, label2, label3, progress1, value1, value2, value3, value4, progress2, statusLayout, statusDivider, statusText, statusDivider2, text1, text2, text3, text4, text5, text6, text7, text8, text9);
		}
		// Reached only through a break, with id still holding the first ID that was not found. If
		// detailTitle is absent, for example, the lookups stop there, id equals R.id.detailTitle,
		// and getResourceName yields its full name in package:id/detailTitle form.
		String missingId = rootView.getResources().getResourceName(id);
		// Thrown as NullPointerException with that name appended, so a layout that lacks a
		// required view fails at bind time rather than at first use.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
