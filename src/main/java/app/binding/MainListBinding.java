/*
 * Binds the main list screen rooted at a CoordinatorLayout: app bar, toolbar, image, title and
 * subtitle texts, a swipe-refresh area, a recycler view, a nested container, and a footer with
 * date, count and status texts and a button. inflate builds the main_list layout and passes its
 * root to bind. bind looks up each required child by ID in order and binds the nested container
 * through FrameContainerBinding. It builds the object only when every lookup succeeds, and
 * otherwise throws NullPointerException naming the first missing ID. The root is reachable through
 * getRoot and the coordinator field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.quabelia.ticketing.R;

public final class MainListBinding implements ViewBinding {
	public final AppBarLayout appBar;
	public final Button actionButton;
	public final Toolbar toolbar;
	public final ImageView imageView;
	public final TextView statusText;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView dateText;
	public final TextView countText;
	public final TextView footerText;
	/**
	 * Binding for the nested view with ID frameContainer; that layout's children are reached
	 * through this object.
	 */
	public final FrameContainerBinding included;
	public final RecyclerView recyclerView;
	public final SwipeRefreshLayout swipeRefresh;
	public final ConstraintLayout headerLayout;
	public final ConstraintLayout contentLayout;
	public final ConstraintLayout footerLayout;
	public final ConstraintLayout bodyLayout;
	public final ConstraintLayout clTopPanel;


	/**
	 * Private and reached only through bind. Many parameters share the TextView or
	 * ConstraintLayout type, so a reordered argument would compile and silently wire the wrong
	 * view.
	 */
	private MainListBinding(CoordinatorLayout rootView, CoordinatorLayout coordinator, AppBarLayout appBar, ConstraintLayout contentLayout, SwipeRefreshLayout swipeRefresh, ImageView imageView, FrameContainerBinding included, RecyclerView recyclerView, TextView titleText, ConstraintLayout footerLayout, TextView subtitleText, Toolbar toolbar, TextView dateText, TextView countText, Button actionButton, TextView statusText, ConstraintLayout bodyLayout, TextView footerText) {
		this.rootView = rootView;
		this.coordinator = coordinator;
		this.appBar = appBar;
		this.contentLayout = contentLayout;
		this.swipeRefresh = swipeRefresh;
		this.imageView = imageView;
		this.included = included;
		this.recyclerView = recyclerView;
		this.titleText = titleText;
		this.footerLayout = footerLayout;
		this.subtitleText = subtitleText;
		this.toolbar = toolbar;
		this.dateText = dateText;
		this.countText = countText;
		this.actionButton = actionButton;
		this.statusText = statusText;
		this.headerLayout = footerLayout;
		this.bodyLayout = bodyLayout;
		this.clTopPanel = contentLayout;
		this.footerText = footerText;
	}

	@NonNull
	@Override
	public CoordinatorLayout getRoot() {
		return rootView;
	}
	
	private final CoordinatorLayout rootView;
	/**
	 * Public alias holding the same object as rootView.
	 */
	public final CoordinatorLayout coordinator;

	@NonNull
	public static MainListBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// Cast before any lookup, so a root of another type throws ClassCastException and
			// never reaches the missing-view path.
			CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
			id = R.id.appBar;
			AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
			if (appBar == null) break missingId;
			id = R.id.contentLayout;
			ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
			if (contentLayout == null) break missingId;
			// The SwipeRefreshLayout is found under ID list, while the RecyclerView below uses ID
			// recyclerView.
			id = R.id.list;
			SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
			if (swipeRefresh == null) break missingId;
			id = R.id.image;
			ImageView imageView = ViewBindings.findChildViewById(rootView, id);
			if (imageView == null) break missingId;
			id = R.id.frameContainer;
			View includedRoot = ViewBindings.findChildViewById(rootView, id);
			if (includedRoot == null) break missingId;
			// Only the nested root's presence is checked here. FrameContainerBinding.bind
			// validates its own children and may throw on its own.
			FrameContainerBinding included = FrameContainerBinding.bind(includedRoot);
			id = R.id.recyclerView;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) break missingId;
			id = R.id.mainTitleText;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) break missingId;
			id = R.id.mainTitleLayout;
			ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
			if (headerLayout == null) break missingId;
			id = R.id.mainSubtitleText;
			TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) break missingId;
			id = R.id.toolbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) break missingId;
			// Each footer view (date, count, button, status and the footer text) is required, so
			// removing any of them from the layout makes bind throw.
			id = R.id.footerDateText;
			TextView dateText = ViewBindings.findChildViewById(rootView, id);
			if (dateText == null) break missingId;
			id = R.id.footerCountText;
			TextView countText = ViewBindings.findChildViewById(rootView, id);
			if (countText == null) break missingId;
			id = R.id.footerButton;
			Button actionButton = ViewBindings.findChildViewById(rootView, id);
			if (actionButton == null) break missingId;
			id = R.id.footerStatusText;
			TextView statusText = ViewBindings.findChildViewById(rootView, id);
			if (statusText == null) break missingId;
			id = R.id.footerLayout;
			ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
			if (bodyLayout == null) break missingId;
			id = R.id.footerText;
			TextView footerText = ViewBindings.findChildViewById(rootView, id);
			if (footerText == null) break missingId;
			return new MainListBinding(coordinator, coordinator, appBar, contentLayout, swipeRefresh, imageView, included, recyclerView, titleText, headerLayout, subtitleText, toolbar, dateText, countText, actionButton, statusText, bodyLayout, footerText);
		}
		// Reached only through a break, with id holding the ID that failed. If footerButton is
		// missing, for example, the lookups stop there and the message names it in
		// package:id/footerButton form.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static MainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated with parent but not attached, so the root picks up parent's layout parameters.
		// Attaching happens explicitly afterwards and needs a non-null parent.
		View root = inflater.inflate(R.layout.main_list, parent, false);
		if (attachToParent) parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static MainListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
}
