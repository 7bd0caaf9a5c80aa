package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The progress overlay included in the web and list screens. The root is the overlay itself,
 * exposed as progressBar and as loader.
 */
public final class HeaderBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final FrameLayout loader;

  private HeaderBinding2(@NonNull FrameLayout rootView, @NonNull FrameLayout progressBar,
      @NonNull FrameLayout loader) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.loader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HeaderBinding2((FrameLayout) rootView, (FrameLayout) rootView, (FrameLayout) rootView);
  }
}
