/*
 * Inflates and binds a ticket row. inflate builds the ticket_item layout and hands its root to
 * bind. bind finds the stairs, row and seat texts and the check box, in that order, and returns
 * them with the root cast to ConstraintLayout. The first child not found stops the lookups and is
 * reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.nordetec.dtticketing.views.BiColorTextView;

import fr.quabelia.ticketing.R;

/**
 * One selectable ticket of the resale step 2 list (ticket_item).
 */
public final class TicketItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiColorTextView stairsText;

  @NonNull
  public final BiColorTextView rowText;

  @NonNull
  public final BiColorTextView seatText;

  @NonNull
  public final CheckBox checkBox;

  private TicketItemBinding(@NonNull ConstraintLayout rootView, @NonNull BiColorTextView stairsText,
      @NonNull BiColorTextView rowText, @NonNull BiColorTextView seatText,
      @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.stairsText = stairsText;
    this.rowText = rowText;
    this.seatText = seatText;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent's layout params apply. The
    // returned view is then the row root itself, the view bind expects, whereas attaching here
    // would return the parent.
    View root = inflater.inflate(R.layout.ticket_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      id = R.id.stairsText;
      BiColorTextView stairsText = ViewBindings.findChildViewById(rootView, id);
      if (stairsText == null) {
        break missingId;
      }

      id = R.id.rowText;
      BiColorTextView rowText = ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }

      id = R.id.seatText;
      BiColorTextView seatText = ViewBindings.findChildViewById(rootView, id);
      if (seatText == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, and the root must be a ConstraintLayout or
      // this cast throws.
      return new TicketItemBinding((ConstraintLayout) rootView, stairsText, rowText, seatText,
          checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
