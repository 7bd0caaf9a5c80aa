package app.inject;

/**
 * A component handed over once it is available.
 */
public interface Deferred<T> {
    T get();
}
