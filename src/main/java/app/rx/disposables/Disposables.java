package app.rx.disposables;

import app.util.Functions;
import app.util.Preconditions;

import app.rx.internal.EmptyDisposable;

/**
 * Utility methods to create Disposables from other types.
 *
 * @see Disposable
 */
public final class Disposables {

  /**
   * Constructs a Disposable by wrapping a Runnable.
   * @param run the Runnable to wrap
   * @return the created Disposable
   * @see ReferenceDisposable
   */
  public static Disposable fromRunnable(Runnable run) {
    // A null runnable fails here, at creation, not later when dispose runs.
    return new RunnableDisposable(Preconditions.requireNonNull(run, "run is null"));
  }

  /**
   * Returns the shared, disposed Disposable instance.
   * @return the shared, disposed, Disposable instance
   */
  public static Disposable disposed() {
    // One shared instance that already reports disposed; disposing it again has no effect.
    return EmptyDisposable.INSTANCE;
  }

  /**
   * Returns a new, non-disposed empty Disposable.
   * @return a new, non-disposed empty Disposable.
   */
  public static Disposable empty() {
    // Each call returns a new instance, so disposing one never affects another, unlike the shared
    // disposed one.
    return fromRunnable(Functions.EMPTY_RUNNABLE);
  }

}
