package app.util;

public final class Preconditions {

    /**
     * Shared instance of {@link DefaultImpl}.
     */
    static final java.util.function.BiPredicate<Object, Object> DEFAULT = new DefaultImpl();

    /**
     * Determines whether two possibly-null objects are equal. Returns:
     *
     * <ul>
     *   <li>{@code true} if {@code a} and {@code b} are both null.
     *   <li>{@code true} if {@code a} and {@code b} are both non-null and they are equal according
     *       to {@link Object#equals(Object)}.
     *   <li>{@code false} in all other situations.
     * </ul>
     *
     * <p>This assumes that any non-null objects passed to this function conform to the {@code
     * equals()} contract.
     *
     * <p>This method's behavior is similar to that of {@link java.util.Objects#equals(Object,
     * Object) Objects.equals(Object, Object)}; it's only different in that if this receives the same
     * object reference multiple times, it assumes that it is equal to itself without consulting
     * {@link Object#equals}.
     */
    public static boolean equal(Object a, Object b) {
        // Checking a == b first returns true for two nulls or the same reference without calling
        // equals. A non-null a with a null b still calls a.equals(null).
        return a == b || (a != null && a.equals(b));
    }


    /**
     * Ensures that an object reference passed as a parameter to the calling method is not null.
     *
     * @param reference an object reference
     * @param errorMessage the exception message to use if the check fails
     * @return the non-null reference that was validated
     * @throws NullPointerException if {@code reference} is null
     */
    public static <T extends Object> T requireNonNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }


    /**
     * Compares two {@code int} values numerically. The value returned is identical to what
     * {@code Integer.valueOf(x).compareTo(y)} would return. In other words, it returns a negative
     * value if {@code x < y}, a positive value if {@code x > y}, or zero if {@code x == y}.
     */
    public static int compareInts(final int x, final int y) {
        // Returns exactly -1, 0 or 1 instead of x - y, which can overflow. For example,
        // Integer.MIN_VALUE - 1 wraps to 2147483647, which would wrongly read as greater.
        return (x < y) ? -1 : ((x > y) ? 1 : 0);
    }

    /**
     * Compares two {@code long} values numerically. The value returned is identical to what {@code
     * Long.valueOf(x).compareTo(y)} would return. In other words, it returns a negative value if
     * {@code x < y}, a positive value if {@code x > y}, or zero if {@code x == y}.
     */
    public static int compareLongs(long x, long y) {
        // Comparison instead of subtraction, because a long difference can overflow and would also
        // not fit the int result.
        return (x < y) ? -1 : ((x > y) ? 1 : 0);
    }


    /**
     * Ensures that an {@code int} argument is positive.
     *
     * @param value an {@code int} value
     * @param valueLabel label to use when describing the value in the error message
     * @return the positive {@code int} value that was validated
     * @throws IllegalArgumentException if {@code value} is negative or zero
     */
    public static int checkPositive(int value, String valueLabel) {
        // Zero is rejected as well as negatives. For example, label "count" with 0 gives "count >
        // 0 required but it was 0".
        if (value <= 0) {
            throw new IllegalArgumentException(valueLabel + " > 0 required but it was " + value);
        }
        return value;
    }

    static final class DefaultImpl implements java.util.function.BiPredicate<Object, Object> {
        @Override
        public boolean test(Object a, Object b) {
            return equal(a, b);
        }
    }

}
