/*
 * Exposes the views of R.layout.web_detail: a CoordinatorLayout root with an app bar, a WebView,
 * an included toolbar bar and a toolbar. Both inflate overloads end in bind. bind checks the IDs
 * in a fixed order, nests the toolbar bar's binding, and throws on the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.quabelia.ticketing.R;

public final class WebDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the root itself; bind passes the cast root as both rootView and coordinator.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ToolbarBarBinding toolbarBar;

  @NonNull
  public final Toolbar toolbar;

  private WebDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull AppBarLayout appBar,
      @NonNull WebView webView, @NonNull ToolbarBarBinding toolbarBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.appBar = appBar;
    this.webView = webView;
    this.toolbarBar = toolbarBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and attaches nothing.
   */
  @NonNull
  public static WebDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflated root is returned even when a parent is given. Adding
    // it to the parent is left to the check below, which calls addView and so needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.web_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The cast is the first step, so a root that is not a CoordinatorLayout fails with
      // ClassCastException before any lookup.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The WebView is found under the ID content.
      id = R.id.content;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.toolbarBar;
      View toolbarBar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBar == null) {
        break missingId;
      }
      // Nested bind: a view missing inside the toolbar bar is reported with its own ID, not
      // R.id.toolbarBar.
      ToolbarBarBinding toolbarBarBinding = ToolbarBarBinding.bind(toolbarBar);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new WebDetailBinding((CoordinatorLayout) rootView, coordinator, appBar, webView,
          toolbarBarBinding, toolbar);
    }
    // id names the lookup that returned null, because each lookup sets id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
