/*
 * Wraps the form screen's view tree in typed fields, built either by inflating R.layout.form or by
 * binding a root that already exists. The inflate overloads create the tree and hand its root to
 * bind. bind resolves each required child below a CoordinatorLayout root and throws on the first
 * one that is missing. Two children are included layouts whose own children are resolved through
 * DateItemBinding.bind and ToolbarBarBinding.bind, so their fields hold bindings rather than
 * views. Some public fields are second names for objects already stored; the constructor assigns
 * them instead of bind looking them up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import fr.quabelia.ticketing.R;

public final class FormBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatEditText codeInput;

  @NonNull
  public final TextInputLayout codeLayout;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final DateItemBinding summaryPanel;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ToolbarBarBinding toolbarBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputLayout lastNameLayout;

  /**
   * Same DateItemBinding instance as summaryPanel, assigned in the constructor.
   */
  @NonNull
  public final DateItemBinding itemMatchHeader;

  /**
   * The final three assignments reuse arguments that are already stored, so those fields share
   * their objects with earlier fields and need no parameters of their own.
   */
  private FormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatEditText codeInput,
      @NonNull TextInputLayout codeLayout, @NonNull AppCompatEditText emailInput,
      @NonNull TextInputLayout emailLayout, @NonNull DateItemBinding summaryPanel,
      @NonNull AppCompatEditText passwordInput, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView errorText, @NonNull Button submitButton,
      @NonNull ToolbarBarBinding toolbarBar, @NonNull ScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.codeInput = codeInput;
    this.codeLayout = codeLayout;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.summaryPanel = summaryPanel;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.errorText = errorText;
    this.submitButton = submitButton;
    this.toolbarBar = toolbarBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.firstNameLayout = passwordLayout;
    this.lastNameLayout = codeLayout;
    // itemMatchHeader and summaryPanel refer to one DateItemBinding, so views reached through
    // either are the same views.
    this.itemMatchHeader = summaryPanel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new tree is not attached anywhere and its root gets no
   * LayoutParams from a parent.
   */
  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent, if given, still supplies LayoutParams, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a CoordinatorLayout root. The cast is the first step, so a root of another type fails
   * with ClassCastException before any ID is checked.
   */
  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The ConstraintLayout is looked up under the ID content, but it is stored in the field
      // contentLayout.
      id = R.id.content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.codeInput;
      AppCompatEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.emailInput;
      AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.summaryPanel;
      View summaryPanel = ViewBindings.findChildViewById(rootView, id);
      if (summaryPanel == null) {
        break missingId;
      }
      // The included layout is bound right away. A child missing inside it makes
      // DateItemBinding.bind throw with that child's ID, and the lookups after this point never
      // run.
      DateItemBinding summaryPanelBinding = DateItemBinding.bind(summaryPanel);

      id = R.id.passwordInput;
      AppCompatEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbarBar;
      View toolbarBar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBar == null) {
        break missingId;
      }
      // Same nesting as the summary panel: a failure inside the toolbar bar is thrown from
      // ToolbarBarBinding.bind rather than reported here.
      ToolbarBarBinding toolbarBarBinding = ToolbarBarBinding.bind(toolbarBar);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FormBinding((CoordinatorLayout) rootView, coordinator, appBar, contentLayout,
          codeInput, codeLayout, emailInput, emailLayout, summaryPanelBinding, passwordInput,
          passwordLayout, errorText, submitButton, toolbarBarBinding, scrollView, toolbar);
    }
    // id still holds the last ID assigned before the break, for example R.id.errorText if that
    // lookup returned null, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
