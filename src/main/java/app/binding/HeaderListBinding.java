/*
 * Binds a list screen built on a CoordinatorLayout with an app bar, toolbar, swipe-refresh area,
 * recycler view and a header of text views. Callers use inflate, which builds the header_list
 * layout and hands its root to bind. bind finds each required child by ID, binds the nested
 * container through FrameContainerBinding, and builds the object only when every lookup succeeds;
 * otherwise it throws NullPointerException naming the first missing ID. getRoot and the
 * coordinator field both expose the same root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public final class HeaderListBinding implements ViewBinding {
	public final AppBarLayout appBar;
	public final RecyclerView recyclerView;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView captionText;
	public final LinearLayout leftLayout;
	public final LinearLayout rightLayout;
	/**
	 * Binding for the nested view found under ID frameContainer; that layout's own views are
	 * reached through this object.
	 */
	public final FrameContainerBinding included;
	public final SwipeRefreshLayout swipeRefresh;
	public final TextView firstText;
	public final TextView secondText;
	public final TextView thirdText;
	public final ConstraintLayout headerLayout;
	public final Toolbar toolbar;


	/**
	 * Private and called only from bind. The parameter order differs from the field order, so keep
	 * it aligned with that single call when adding a view, since many parameters share a type.
	 */
	private HeaderListBinding(CoordinatorLayout rootView, CoordinatorLayout coordinator, AppBarLayout appBar, RecyclerView recyclerView, TextView titleText, TextView subtitleText, ConstraintLayout headerLayout, TextView captionText, LinearLayout leftLayout, LinearLayout rightLayout, FrameContainerBinding included, SwipeRefreshLayout swipeRefresh, Toolbar toolbar, TextView firstText, TextView secondText, TextView thirdText) {
		this.rootView = rootView;
		this.coordinator = coordinator;
		this.appBar = appBar;
		this.recyclerView = recyclerView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.headerLayout = headerLayout;
		this.captionText = captionText;
		this.leftLayout = leftLayout;
		this.rightLayout = rightLayout;
		this.included = included;
		this.swipeRefresh = swipeRefresh;
		this.toolbar = toolbar;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
	}

	@NonNull
	@Override
	public CoordinatorLayout getRoot() {
		return rootView;
	}
	
	private final CoordinatorLayout rootView;
	/**
	 * Public alias holding the same object that getRoot returns.
	 */
	public final CoordinatorLayout coordinator;

	@NonNull
	public static HeaderListBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// Cast first, so a root that is not a CoordinatorLayout throws ClassCastException
			// before any lookup runs.
			CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
			id = R.id.appBar;
			AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
			if (appBar == null) break missingId;
			// The RecyclerView is found under ID list.
			id = R.id.list;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) break missingId;
			id = R.id.headerTitle;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) break missingId;
			id = R.id.headerSubtitle;
			TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
			if (subtitleText == null) break missingId;
			id = R.id.headerLayout;
			ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
			if (headerLayout == null) break missingId;
			id = R.id.headerCaption;
			TextView captionText = ViewBindings.findChildViewById(rootView, id);
			if (captionText == null) break missingId;
			id = R.id.leftLayout;
			LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
			if (leftLayout == null) break missingId;
			id = R.id.rightLayout;
			LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
			if (rightLayout == null) break missingId;
			// Only the nested root's presence is checked here. FrameContainerBinding.bind then
			// checks its own children and can throw for a view missing inside it.
			id = R.id.frameContainer;
			View includedRoot = ViewBindings.findChildViewById(rootView, id);
			if (includedRoot == null) break missingId;
			FrameContainerBinding included = FrameContainerBinding.bind(includedRoot);
			id = R.id.swipeRefresh;
			SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
			if (swipeRefresh == null) break missingId;
			id = R.id.toolbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) break missingId;
			id = R.id.firstText;
			TextView firstText = ViewBindings.findChildViewById(rootView, id);
			if (firstText == null) break missingId;
			id = R.id.secondText;
			TextView secondText = ViewBindings.findChildViewById(rootView, id);
			if (secondText == null) break missingId;
			id = R.id.thirdText;
			TextView thirdText = ViewBindings.findChildViewById(rootView, id);
			if (thirdText == null) break missingId;
			return new HeaderListBinding(coordinator, coordinator, appBar, recyclerView, titleText, subtitleText, headerLayout, captionText, leftLayout, rightLayout, included, swipeRefresh, toolbar, firstText, secondText, thirdText);
		}
		// Reached only through a break, with id holding the ID whose lookup returned null. If the
		// toolbar is absent, for example, id is R.id.toolbar and the message carries its full
		// resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static HeaderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating against parent without attaching lets the root take parent's layout
		// parameters. Because the root is added afterwards when attachToParent is true, parent
		// must then be non-null.
		View root = inflater.inflate(R.layout.header_list, parent, false);
		if (attachToParent) parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static HeaderListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
}
