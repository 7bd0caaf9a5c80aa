/*
 * Binds an existing ConstraintLayout root that holds four MatchButtonView children and three plain
 * views, and exposes them as fields. There is no inflate method, so instances come only from a
 * view already in a tree, as SummaryBinding.bind does with its buttons panel. bind looks the
 * children up in a fixed order and throws, naming the first ID it cannot find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.quabelia.ticketing.R;
import fr.nordetec.dtticketing.views.MatchButtonView;

public final class MatchButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MatchButtonView firstButton;

  @NonNull
  public final MatchButtonView secondButton;

  @NonNull
  public final MatchButtonView thirdButton;

  @NonNull
  public final MatchButtonView fourthButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerTop;

  private MatchButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MatchButtonView firstButton, @NonNull MatchButtonView secondButton,
      @NonNull MatchButtonView thirdButton, @NonNull MatchButtonView fourthButton,
      @NonNull ConstraintLayout container, @NonNull View dividerBottom,
      @NonNull View dividerMiddle, @NonNull View dividerTop) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.container = container;
    this.dividerBottom = dividerBottom;
    this.dividerMiddle = dividerMiddle;
    this.dividerTop = dividerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Field names differ from the IDs they are read from. firstButton comes from donateButton,
   * secondButton from eTicketButton, thirdButton from lendButton and fourthButton from
   * resellButton. Of the dividers, dividerBottom comes from seasonLeftView, dividerMiddle from
   * seasonMiddleView and dividerTop from seasonRightView.
   */
  @NonNull
  public static MatchButtonsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.donateButton;
      MatchButtonView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.eTicketButton;
      MatchButtonView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.lendButton;
      MatchButtonView thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.resellButton;
      MatchButtonView fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      // The root doubles as container. The cast throws ClassCastException if the bound view is not
      // a ConstraintLayout, which happens only after the four button lookups succeed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.seasonLeftView;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.seasonMiddleView;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = R.id.seasonRightView;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      return new MatchButtonsBinding((ConstraintLayout) rootView, firstButton, secondButton,
          thirdButton, fourthButton, container, dividerBottom, dividerMiddle, dividerTop);
    }
    // Reached only through break, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
