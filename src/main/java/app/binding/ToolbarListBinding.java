/*
 * Binds a list screen rooted at a CoordinatorLayout with an app bar, toolbar, action button,
 * recycler view and a nested container. inflate builds the toolbar_list layout and passes its root
 * to bind. bind looks up each required child by ID, binds the nested container through
 * FrameContainerBinding, and throws NullPointerException naming the first missing ID. The root is
 * exposed both by getRoot and by the coordinator field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.quabelia.ticketing.R;

public final class ToolbarListBinding implements ViewBinding {
	public final AppBarLayout appBar;
	public final Button actionButton;
	public final RecyclerView recyclerView;
	public final FrameContainerBinding included;
	public final Toolbar toolbar;
	public final Button bottomButton;


	/**
	 * Private; only bind calls it, and only after every lookup has succeeded.
	 */
	private ToolbarListBinding(CoordinatorLayout rootView, CoordinatorLayout coordinator, AppBarLayout appBar, Button actionButton, RecyclerView recyclerView, FrameContainerBinding included, Toolbar toolbar) {
		this.rootView = rootView;
		this.coordinator = coordinator;
		this.appBar = appBar;
		this.actionButton = actionButton;
		this.recyclerView = recyclerView;
		this.included = included;
		this.toolbar = toolbar;
		this.bottomButton = actionButton;
	}

	@NonNull
	@Override
	public CoordinatorLayout getRoot() {
		return rootView;
	}
	
	private final CoordinatorLayout rootView;
	public final CoordinatorLayout coordinator;

	@NonNull
	public static ToolbarListBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// Cast first, so a root that is not a CoordinatorLayout throws ClassCastException
			// before any lookup.
			CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
			id = R.id.appBar;
			AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
			if (appBar == null) break missingId;
			id = R.id.actionButton;
			Button actionButton = ViewBindings.findChildViewById(rootView, id);
			if (actionButton == null) break missingId;
			// The RecyclerView is looked up under ID list.
			id = R.id.list;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) break missingId;
			id = R.id.frameContainer;
			View includedRoot = ViewBindings.findChildViewById(rootView, id);
			if (includedRoot == null) break missingId;
			// FrameContainerBinding.bind checks the nested layout's own children and may throw for
			// those.
			FrameContainerBinding included = FrameContainerBinding.bind(includedRoot);
			id = R.id.toolbar;
			Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) break missingId;
			return new ToolbarListBinding(coordinator, coordinator, appBar, actionButton, recyclerView, included, toolbar);
		}
		// id holds the ID whose lookup returned null, for example R.id.actionButton if the button
		// is missing.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated against parent but unattached, so the layout parameters come from parent. With
		// attachToParent true, parent must then be non-null.
		View root = inflater.inflate(R.layout.toolbar_list, parent, false);
		if (attachToParent) parent.addView(root);
		return bind(root);
	}

	@NonNull
	public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
		// Overload with no parent, leaving the root detached and without parent layout parameters.
		return inflate(inflater, null, false);
	}
}
