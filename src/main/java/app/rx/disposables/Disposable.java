package app.rx.disposables;

/**
 * CompositeDisposable may call dispose on members it rejects after its own disposal.
 */
public interface Disposable {
  /**
   * Dispose the resource,the operation should be idempotent.
   */
  void dispose();

  /**
   * Returns true if this resource has been disposed.
   * @return true if this resource has been disposed
   */
  boolean isDisposed();
}
