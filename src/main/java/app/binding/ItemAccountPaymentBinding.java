/*
 * Gives typed access to a payment schedule row: a value label, a container for child rows and a
 * divider. bind checks the three views in order and throws a NullPointerException naming the first
 * missing id; no inflate method is provided, so callers bind a root they inflated themselves.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.quabelia.ticketing.R;

/**
 * One month of the payment schedule (item_account_payment); its levies are added to
 * linearLayoutContainer.
 */
public final class ItemAccountPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView displayValue;

  @NonNull
  public final LinearLayout linearLayoutContainer;

  /**
   * Typed as a plain View, so any element type under R.id.divider15 is accepted.
   */
  @NonNull
  public final View divider15;

  private ItemAccountPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView displayValue,
      @NonNull LinearLayout linearLayoutContainer, @NonNull View divider15) {
    this.rootView = rootView;
    this.displayValue = displayValue;
    this.linearLayoutContainer = linearLayoutContainer;
    this.divider15 = divider15;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountPaymentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // A break leaves id holding the lookup that failed; a full set of views returns from inside
    // the block.
    missingId: {
      id = R.id.displayValue;
      TextView displayValue = ViewBindings.findChildViewById(rootView, id);
      if (displayValue == null) {
        break missingId;
      }

      id = R.id.linearLayoutContainer;
      LinearLayout linearLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContainer == null) {
        break missingId;
      }

      id = R.id.divider15;
      View divider15 = ViewBindings.findChildViewById(rootView, id);
      if (divider15 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, else ClassCastException.
      return new ItemAccountPaymentBinding((LinearLayout) rootView, displayValue,
          linearLayoutContainer, divider15);
    }
    // Example: a missing linearLayoutContainer stops checking before divider15 and is the id named
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
