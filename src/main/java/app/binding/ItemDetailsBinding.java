/*
 * Binds the item_details layout, whose root is a FrameLayout, by looking up four required
 * children. The ticket_holder child is wrapped in a nested TicketItemBinding2. inflate inflates
 * detached, attaches by hand if asked, then calls bind, so both entry points share one lookup and
 * failure path. Three public fields are second names for objects already held by other fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.quabelia.ticketing.R;

public final class ItemDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Nested binding built from the ticket_holder child; itemMatchHeaderLight holds this same
   * instance.
   */
  @NonNull
  public final TicketItemBinding2 ticketItem;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TicketItemBinding2 itemMatchHeaderLight;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout ticketLayout;

  private ItemDetailsBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull TicketItemBinding2 ticketItem, @NonNull TextView detailsText,
      @NonNull LinearLayout detailsLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.ticketItem = ticketItem;
    this.detailsText = detailsText;
    this.detailsLayout = detailsLayout;
    // The alias fields reuse the same objects, so a change made through itemMatchHeaderLight,
    // labelText or ticketLayout shows through ticketItem, detailsText or detailsLayout.
    this.itemMatchHeaderLight = ticketItem;
    this.labelText = detailsText;
    this.ticketLayout = detailsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params without attaching. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ticket_holder;
      View ticketHolder = ViewBindings.findChildViewById(rootView, id);
      if (ticketHolder == null) {
        break missingId;
      }
      // Nothing here catches an exception thrown while binding the nested holder.
      TicketItemBinding2 ticketItem = TicketItemBinding2.bind(ticketHolder);

      id = R.id.details_text;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup succeeds, so a missing child is reported
      // before a wrong root type.
      return new ItemDetailsBinding((FrameLayout) rootView, divider, ticketItem, detailsText,
          detailsLayout);
    }
    // id still holds the ID that broke out. For example, it is R.id.details_text when divider and
    // ticket_holder were found but details_text was not.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
