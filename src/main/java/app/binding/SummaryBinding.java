/*
 * Binds the summary layout: a FrameLayout root holding a buttons panel, a list item, and several
 * text and block views. inflate builds R.layout.summary and hands the root to bind. bind resolves
 * each child and binds the two included layouts through MatchButtonsBinding.bind and
 * TicketItemBinding2.bind. The list item's binding is also published under a second field name.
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

public final class SummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MatchButtonsBinding buttonsPanel;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TicketItemBinding2 listItem;

  @NonNull
  public final LinearLayout detailsBlock;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout footerBlock;

  /**
   * Alias of listItem, set in the constructor; there is no separate lookup for it.
   */
  @NonNull
  public final TicketItemBinding2 itemMatchHeaderLight;

  private SummaryBinding(@NonNull FrameLayout rootView,
      @NonNull MatchButtonsBinding buttonsPanel, @NonNull TextView noteText,
      @NonNull TicketItemBinding2 listItem, @NonNull LinearLayout detailsBlock,
      @NonNull TextView headingText, @NonNull TextView valueText,
      @NonNull LinearLayout footerBlock) {
    this.rootView = rootView;
    this.buttonsPanel = buttonsPanel;
    this.noteText = noteText;
    this.listItem = listItem;
    this.detailsBlock = detailsBlock;
    this.headingText = headingText;
    this.valueText = valueText;
    this.footerBlock = footerBlock;
    this.itemMatchHeaderLight = listItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here, so callers always supply parent and attachToParent. parent
   * must be non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root; attaching happens below
    // only when requested.
    View root = inflater.inflate(R.layout.summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout. The cast happens only at construction, so every lookup runs
   * first and a wrong root type then fails with ClassCastException.
   */
  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.buttonsPanel;
      View buttonsPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonsPanel == null) {
        break missingId;
      }
      // The panel is bound immediately, so a missing button or divider inside it throws from
      // MatchButtonsBinding.bind, naming that inner ID, before noteText is checked.
      MatchButtonsBinding buttonsPanelBinding = MatchButtonsBinding.bind(buttonsPanel);

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.listItem;
      View listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }
      // The included item's own children are resolved by TicketItemBinding2.bind.
      TicketItemBinding2 listItemBinding = TicketItemBinding2.bind(listItem);

      id = R.id.detailsBlock;
      LinearLayout detailsBlock = ViewBindings.findChildViewById(rootView, id);
      if (detailsBlock == null) {
        break missingId;
      }

      id = R.id.headingText;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.footerBlock;
      LinearLayout footerBlock = ViewBindings.findChildViewById(rootView, id);
      if (footerBlock == null) {
        break missingId;
      }

      return new SummaryBinding((FrameLayout) rootView, buttonsPanelBinding, noteText,
          listItemBinding, detailsBlock, headingText, valueText, footerBlock);
    }
    // id holds whichever ID was assigned last before the break, so the message names the first
    // absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
