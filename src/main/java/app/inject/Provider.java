package app.inject;

/**
 * A component that may become available later; the handler runs once it is.
 */
public interface Provider<T> {
    void whenAvailable(Handler<T> handler);

    interface Handler<T> {
        void handle(Deferred<T> deferred);
    }
}
