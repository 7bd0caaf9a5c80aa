/*
 * Holds typed references to the children of a date item view tree, resolved once from an existing
 * root so callers read fields instead of searching by ID. bind is the only way to build an
 * instance. It looks up each child under the root, and it throws at the first one that is absent.
 * Otherwise it passes all of them to the private constructor. The root itself is cast to
 * ConstraintLayout and serves as rootView, content and header, so those three always refer to one
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.quabelia.ticketing.R;
import fr.nordetec.dtticketing.views.DateView;

public final class DateItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as content and header.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final DateView dateView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final LinearLayout extraRow;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final TextView rowLabelText;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final LinearLayout timeRow;

  /**
   * Not looked up separately: the constructor assigns it the content argument, which bind takes
   * from the root view itself.
   */
  @NonNull
  public final ConstraintLayout header;

  /**
   * Private, so only bind creates instances. Parameters follow the order in which bind looks
   * children up, not the field order, so argument positions must be kept in step with this
   * signature when views are added or removed.
   */
  private DateItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull LinearLayout infoRow, @NonNull TextView nameText,
      @NonNull FrameLayout imageFrame, @NonNull ConstraintLayout content,
      @NonNull DateView dateView, @NonNull TextView dayText, @NonNull TextView monthText,
      @NonNull LinearLayout timeRow, @NonNull ImageView iconStart,
      @NonNull TextView rowLabelText, @NonNull LinearLayout extraRow,
      @NonNull ImageView iconEnd, @NonNull TextView hintText, @NonNull TextView stateText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.content = content;
    this.dateView = dateView;
    this.dayText = dayText;
    this.extraRow = extraRow;
    this.hintText = hintText;
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.infoRow = infoRow;
    this.rowLabelText = rowLabelText;
    this.imageFrame = imageFrame;
    this.monthText = monthText;
    this.nameText = nameText;
    this.stateText = stateText;
    this.timeRow = timeRow;
    this.header = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a root that is a ConstraintLayout. Any other type throws ClassCastException at the
   * cast below, but only after the first four lookups have succeeded, rather than the missing-view
   * error.
   */
  @NonNull
  public static DateItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup jump past the return while id still holds the ID
    // that failed. For example, if nameText is absent, id equals R.id.nameText when control
    // reaches the error path.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.infoRow;
      LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      // The root serves as both rootView and content. It is cast here rather than looked up, so no
      // ID is checked for it.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.dateView;
      DateView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.monthText;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.timeRow;
      LinearLayout timeRow = ViewBindings.findChildViewById(rootView, id);
      if (timeRow == null) {
        break missingId;
      }

      id = R.id.iconStart;
      ImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.rowLabelText;
      TextView rowLabelText = ViewBindings.findChildViewById(rootView, id);
      if (rowLabelText == null) {
        break missingId;
      }

      id = R.id.extraRow;
      LinearLayout extraRow = ViewBindings.findChildViewById(rootView, id);
      if (extraRow == null) {
        break missingId;
      }

      id = R.id.iconEnd;
      ImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.stateText;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast a second time for the
      // rootView parameter.
      return new DateItemBinding((ConstraintLayout) rootView, actionButton, infoRow, nameText,
          imageFrame, content, dateView, dayText, monthText, timeRow, iconStart, rowLabelText,
          extraRow, iconEnd, hintText, stateText);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. The
    // failure is thrown as NullPointerException, so callers catching another exception type will
    // not see it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
