/*
 * Gives typed access to the match header row: the special action frame, the add-to-calendar
 * button, the date and start time blocks and the in-progress label. Only bind is provided; it
 * looks up five children in order, reuses the root for frame, and throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.quabelia.ticketing.R;

/**
 * Binds the next match header included in item_next_match. The root is exposed as frame.
 */
public final class IncludedRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind passes the root view for both rootView and frame, so the two fields
   * hold the same object.
   */
  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final FrameLayout flSpecialAction;

  @NonNull
  public final ImageButton btnAddToCalendar;

  @NonNull
  public final LinearLayout matchDate;

  @NonNull
  public final TextView tvInProgress;

  @NonNull
  public final LinearLayout startTime;

  private IncludedRowBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout frame,
      @NonNull FrameLayout flSpecialAction, @NonNull ImageButton btnAddToCalendar,
      @NonNull LinearLayout matchDate, @NonNull TextView tvInProgress,
      @NonNull LinearLayout startTime) {
    this.rootView = rootView;
    this.frame = frame;
    this.flSpecialAction = flSpecialAction;
    this.btnAddToCalendar = btnAddToCalendar;
    this.matchDate = matchDate;
    this.tvInProgress = tvInProgress;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedRowBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named below.
    int id;
    missingId: {
      // Lookups run in constructor order; the first null ends the block and later ids are never
      // checked.
      id = R.id.flSpecialAction;
      FrameLayout flSpecialAction = ViewBindings.findChildViewById(rootView, id);
      if (flSpecialAction == null) {
        break missingId;
      }

      id = R.id.btnAddToCalendar;
      ImageButton btnAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCalendar == null) {
        break missingId;
      }

      id = R.id.matchDate;
      LinearLayout matchDate = ViewBindings.findChildViewById(rootView, id);
      if (matchDate == null) {
        break missingId;
      }

      id = R.id.tvInProgress;
      TextView tvInProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvInProgress == null) {
        break missingId;
      }

      id = R.id.startTime;
      LinearLayout startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // The one root cast fills two parameters; it needs a ConstraintLayout root, else
      // ClassCastException.
      return new IncludedRowBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView,
          flSpecialAction, btnAddToCalendar, matchDate, tvInProgress, startTime);
    }
    // Example: an absent tvInProgress leaves id at R.id.tvInProgress, and the message carries that
    // resource's package:id/tvInProgress name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
