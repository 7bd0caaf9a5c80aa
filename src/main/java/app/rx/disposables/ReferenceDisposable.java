package app.rx.disposables;

import app.util.Preconditions;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Base class for a Disposable that holds a resource and disposes it if it hasn't been disposed already.
 * <p>
 *@param <T> the resource type
 */
abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

  /**
   * Constructs a ReferenceDisposable with the given initial resource
   * @param value the resource instance
   */
  ReferenceDisposable(T value) {
    // Null is the disposed marker, so a null start would read as already disposed.
    super(Preconditions.requireNonNull(value, "value is null"));
  }

  @Override
  public final void dispose() {
    // The plain read skips the atomic write once disposed; getAndSet lets only the caller that
    // swaps out a non-null value run onDispose, so it runs at most once.
    if (get() != null) {
      T value = getAndSet(null);
      if (value != null) {
        onDispose(value);
      }
    }
  }

  /**
   * Called once the resource has been atomically detached.
   * @param value the non-null resource instance
   */
  protected abstract void onDispose(T value);

  @Override
  public final boolean isDisposed() {
    return get() == null;
  }
}
