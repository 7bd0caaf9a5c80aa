/*
 * Gives typed access to five views of the details header: the price input as a PriceEditText, the
 * currency text, option icon, range text and edit button. It has no inflate methods, so callers
 * pass a root view they already hold to bind, which checks the views in order and throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.nordetec.dtticketing.views.PriceEditText;

import fr.quabelia.ticketing.R;

/**
 * Binds the listing details header (details_header), which also carries the match header views
 * read by MatchHeaderHolder.
 */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name differs from its layout id, which is R.id.price_input.
   */
  @NonNull
  public final PriceEditText priceInput;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final ImageView ivOptionIcon;

  @NonNull
  public final TextView rangeText;

  /**
   * Declared a TextView, so the element under R.id.btnEdit must be a TextView or subclass; a
   * mismatched type fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TextView btnEdit;

  private HeaderBinding(@NonNull LinearLayout rootView, @NonNull PriceEditText priceInput,
      @NonNull TextView currencyText, @NonNull ImageView ivOptionIcon, @NonNull TextView rangeText,
      @NonNull TextView btnEdit) {
    this.rootView = rootView;
    this.priceInput = priceInput;
    this.currencyText = currencyText;
    this.ivOptionIcon = ivOptionIcon;
    this.rangeText = rangeText;
    this.btnEdit = btnEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    // Any break jumps to the error path with id still set to the view that was not found.
    missingId: {
      id = R.id.price_input;
      PriceEditText priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.currencyText;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.ivOptionIcon;
      ImageView ivOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionIcon == null) {
        break missingId;
      }

      id = R.id.rangeText;
      TextView rangeText = ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new HeaderBinding((LinearLayout) rootView, priceInput, currencyText, ivOptionIcon,
          rangeText, btnEdit);
    }
    // With rangeText and btnEdit both missing, only rangeText is named, since checking stops at
    // the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
