package app.rx.internal;

import app.rx.disposables.Disposable;

/**
 * The shared Disposable that is already disposed; disposing it again does nothing.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
        // nothing to release
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
