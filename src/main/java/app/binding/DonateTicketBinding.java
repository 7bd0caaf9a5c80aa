/*
 * Gives typed access to the donate ticket screen: toolbar, content column, donate button, and two
 * included layouts, the match header wrapped in DateItemBinding and the loader wrapped in
 * FrameContainerBinding. Both inflate overloads end in bind, which checks the five views in a
 * fixed order and throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.quabelia.ticketing.R;

/**
 * The donate ticket screen (donate_ticket).
 */
public final class DonateTicketBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button donateButton;

  /**
   * Holds the binding of an included layout rather than a view; its root is the view found under
   * R.id.itemMatchHeader.
   */
  @NonNull
  public final DateItemBinding itemMatchHeader;

  @NonNull
  public final FrameContainerBinding loader;

  private DonateTicketBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout contentLayout, @NonNull Button donateButton,
      @NonNull DateItemBinding itemMatchHeader, @NonNull FrameContainerBinding loader) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contentLayout = contentLayout;
    this.donateButton = donateButton;
    this.itemMatchHeader = itemMatchHeader;
    this.loader = loader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DonateTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not turned into layout parameters and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DonateTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters while attachment
    // stays under the flag below; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.donate_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DonateTicketBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // A break from this block means the id last assigned was not found; every other path ends in
    // the return inside the block.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.donateButton;
      Button donateButton = ViewBindings.findChildViewById(rootView, id);
      if (donateButton == null) {
        break missingId;
      }

      id = R.id.itemMatchHeader;
      View itemMatchHeaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemMatchHeaderRoot == null) {
        break missingId;
      }
      // Child views inside the match header are resolved by DateItemBinding, not by this method.
      DateItemBinding itemMatchHeader = DateItemBinding.bind(itemMatchHeaderRoot);

      id = R.id.loader;
      View loaderRoot = ViewBindings.findChildViewById(rootView, id);
      if (loaderRoot == null) {
        break missingId;
      }
      FrameContainerBinding loader = FrameContainerBinding.bind(loaderRoot);

      // Requires the layout's top element to be a CoordinatorLayout, else ClassCastException.
      return new DonateTicketBinding((CoordinatorLayout) rootView, toolbar, contentLayout,
          donateButton, itemMatchHeader, loader);
    }
    // Example: if itemMatchHeader and loader are both missing, checking stops at itemMatchHeader,
    // so the message names that id in getResourceName's package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
