package app.util;

/**
 * Shared function instances.
 */
public final class Functions {

    /** A Runnable that does nothing. */
    public static final Runnable EMPTY_RUNNABLE = () -> { };

    private Functions() {}
}
