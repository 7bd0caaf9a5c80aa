/*
 * Binds the loading overlay by taking its root as it is. bind casts that one view to FrameLayout
 * and stores it as the root, as loadingView and as progress, with no child lookups, so it never
 * reports a missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The loading overlay included under a toolbar. The root is the overlay itself, exposed as
 * loadingView and as progress.
 */
public final class ToolbarBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final FrameLayout progress;

  private ToolbarBarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingView,
      @NonNull FrameLayout progress) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBarBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ToolbarBarBinding((FrameLayout) rootView, (FrameLayout) rootView, (FrameLayout) rootView);
  }
}
