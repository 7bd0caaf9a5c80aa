/*
 * Gives typed access to a pager screen whose root is a ConstraintLayout, built from
 * R.layout.pager_layout through inflate or from an existing root through bind. inflate creates the
 * tree and passes its root to bind. bind resolves every required child in a fixed order, binds the
 * included header layout through TicketDateBinding.bind, and throws at the first ID it cannot
 * find. Most text children are BiColorTextView instances, and two fields reference the same header
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import fr.quabelia.ticketing.R;
import fr.nordetec.dtticketing.views.BiColorTextView;

public final class PagerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BiColorTextView priceText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final BiColorTextView scoreText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView labelText;

  /**
   * Holds the binding of an included layout, not a view; its children are resolved by
   * TicketDateBinding.bind.
   */
  @NonNull
  public final TicketDateBinding header;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final BiColorTextView statusText;

  @NonNull
  public final BiColorTextView subtitleText;

  @NonNull
  public final BiColorTextView timeText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BiColorTextView titleText;

  @NonNull
  public final ViewPager pager;

  /**
   * Same object as header; the constructor assigns it from that argument rather than from a
   * lookup.
   */
  @NonNull
  public final TicketDateBinding itemMatchHeaderEticket;

  /**
   * Argument order follows the order in which bind looks children up. contentLayout comes second
   * because bind takes the root right after the priceText lookup.
   */
  private PagerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BiColorTextView priceText, @NonNull ConstraintLayout contentLayout,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout fragmentContainer,
      @NonNull View divider, @NonNull BiColorTextView scoreText,
      @NonNull TextView footerText, @NonNull TextView labelText,
      @NonNull TicketDateBinding header, @NonNull FrameLayout bottomContainer,
      @NonNull BiColorTextView statusText, @NonNull BiColorTextView subtitleText,
      @NonNull BiColorTextView timeText, @NonNull Toolbar toolbar,
      @NonNull BiColorTextView titleText, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.priceText = priceText;
    this.contentLayout = contentLayout;
    this.appBar = appBar;
    this.fragmentContainer = fragmentContainer;
    this.divider = divider;
    this.scoreText = scoreText;
    this.footerText = footerText;
    this.labelText = labelText;
    this.header = header;
    this.bottomContainer = bottomContainer;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.pager = pager;
    this.itemMatchHeaderEticket = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, the call fails at parent.addView.
   */
  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout root itself. Attaching is done below only
    // when requested, after the parent has supplied LayoutParams.
    View root = inflater.inflate(R.layout.pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. The cast comes after the priceText lookup, so a missing
   * priceText is reported before a wrong root type is.
   */
  @NonNull
  public static PagerLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.priceText;
      BiColorTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a looked-up child.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.scoreText;
      BiColorTextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // A missing child inside the header makes TicketDateBinding.bind throw with that child's ID,
      // so later lookups such as bottomContainer and pager are skipped.
      TicketDateBinding headerBinding = TicketDateBinding.bind(header);

      id = R.id.bottomContainer;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.statusText;
      BiColorTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      BiColorTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.timeText;
      BiColorTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.titleText;
      BiColorTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The pager is the last required child; once it is found, every argument passed to the
      // constructor is non-null.
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new PagerLayoutBinding((ConstraintLayout) rootView, priceText, contentLayout,
          appBar, fragmentContainer, divider, scoreText, footerText, labelText, headerBinding,
          bottomContainer, statusText, subtitleText, timeText, toolbar, titleText, pager);
    }
    // Converts the failing numeric ID to its resource name for the message; for example, an absent
    // toolbar yields a message ending in that ID's full name. The exception thrown is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
