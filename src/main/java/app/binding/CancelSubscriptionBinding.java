/*
 * Gives typed access to the cancel subscription screen's toolbar, list, submit button and included
 * loader. Both inflate overloads end in bind, which looks the views up one by one and builds the
 * binding only when all four are found; otherwise it throws a NullPointerException naming the
 * first absent id.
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

import fr.quabelia.ticketing.R;

/**
 * The cancel subscription survey screen (cancel_subscription).
 */
public final class CancelSubscriptionBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it with its CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView contentLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final FrameContainerBinding loader;

  private CancelSubscriptionBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar,
      @NonNull RecyclerView contentLayout, @NonNull Button submitButton,
      @NonNull FrameContainerBinding loader) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.submitButton = submitButton;
    this.loader = loader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters; attaching
    // is done by hand below, and attachToParent true with a null parent fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.cancel_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelSubscriptionBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // Every failed lookup breaks out of this labelled block to the shared error path, so only a
    // full set of views reaches the return.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RecyclerView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.loader;
      View loaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (loaderRoot == null) {
        break missingId;
      }
      // The loader is found as a plain View and then handed to the included layout's own binding.
      FrameContainerBinding loader = FrameContainerBinding.bind(loaderRoot);

      // The cast requires the layout's top element to be a CoordinatorLayout; any other root type
      // throws ClassCastException.
      return new CancelSubscriptionBinding((CoordinatorLayout) rootView, toolbar, contentLayout,
          submitButton, loader);
    }
    // Lookups stop at the first gap: with both submitButton and loader absent, id still holds
    // R.id.submitButton, so only that name, in getResourceName's package:id/entry form, appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
