/*
 * Gives typed access to the account header row: account number, PIN, loyalty label and value, info
 * button, a divider, email, client id, a separator and a ViewPager. bind is the only entry point;
 * it checks ten children in a fixed order and throws a NullPointerException naming the first
 * missing id, so a built binding has every field set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import fr.quabelia.ticketing.R;

/**
 * The account header row of the subscription list (item_account_header).
 */
public final class ItemAccountHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textAccountNumber;

  /**
   * The field name differs from its layout id, R.id.text_view_pin.
   */
  @NonNull
  public final TextView textViewPin;

  @NonNull
  public final TextView loyalty;

  @NonNull
  public final TextView loyaltyValue;

  @NonNull
  public final ImageView buttonInfo;

  /**
   * Typed as a plain View, so any element type is accepted under R.id.memberShipdivider; the same
   * holds for separatorBelow.
   */
  @NonNull
  public final View memberShipdivider;

  @NonNull
  public final TextView textEmail;

  @NonNull
  public final TextView textClientId;

  @NonNull
  public final View separatorBelow;

  /**
   * Must be a ViewPager in the layout; a different widget under R.id.pager fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ViewPager pager;

  /**
   * Private, so bind is the only way to build an instance, which keeps every field pointing at a
   * found view.
   */
  private ItemAccountHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textAccountNumber, @NonNull TextView textViewPin, @NonNull TextView loyalty,
      @NonNull TextView loyaltyValue, @NonNull ImageView buttonInfo,
      @NonNull View memberShipdivider, @NonNull TextView textEmail, @NonNull TextView textClientId,
      @NonNull View separatorBelow, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.textAccountNumber = textAccountNumber;
    this.textViewPin = textViewPin;
    this.loyalty = loyalty;
    this.loyaltyValue = loyaltyValue;
    this.buttonInfo = buttonInfo;
    this.memberShipdivider = memberShipdivider;
    this.textEmail = textEmail;
    this.textClientId = textClientId;
    this.separatorBelow = separatorBelow;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountHeaderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // Each break skips straight to the error path below with id naming the lookup that failed.
    missingId: {
      id = R.id.textAccountNumber;
      TextView textAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (textAccountNumber == null) {
        break missingId;
      }

      id = R.id.text_view_pin;
      TextView textViewPin = ViewBindings.findChildViewById(rootView, id);
      if (textViewPin == null) {
        break missingId;
      }

      id = R.id.loyalty;
      TextView loyalty = ViewBindings.findChildViewById(rootView, id);
      if (loyalty == null) {
        break missingId;
      }

      id = R.id.loyaltyValue;
      TextView loyaltyValue = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyValue == null) {
        break missingId;
      }

      id = R.id.buttonInfo;
      ImageView buttonInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonInfo == null) {
        break missingId;
      }

      id = R.id.memberShipdivider;
      View memberShipdivider = ViewBindings.findChildViewById(rootView, id);
      if (memberShipdivider == null) {
        break missingId;
      }

      id = R.id.textEmail;
      TextView textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textClientId;
      TextView textClientId = ViewBindings.findChildViewById(rootView, id);
      if (textClientId == null) {
        break missingId;
      }

      id = R.id.separatorBelow;
      View separatorBelow = ViewBindings.findChildViewById(rootView, id);
      if (separatorBelow == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; getRoot returns it with that type.
      return new ItemAccountHeaderBinding((LinearLayout) rootView, textAccountNumber, textViewPin,
          loyalty, loyaltyValue, buttonInfo, memberShipdivider, textEmail, textClientId,
          separatorBelow, pager);
    }
    // Example: with textEmail and pager both missing, checking stops at textEmail, so only its
    // package:id/textEmail name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
