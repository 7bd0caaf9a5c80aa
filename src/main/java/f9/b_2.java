/*
 * Extends Kotlin's KClassifier with a boolean test a on any value.
 */
package f9;

public interface b_2<T> extends kotlin.reflect.KClassifier {
    boolean a(Object value);

    @Override
    int hashCode();
}
