/*
 * Kotlin property that is also a no-argument function; get returns its value.
 */
package f9;

public interface e_2<V> extends kotlin.reflect.KProperty<V>, kotlin.jvm.functions.Function0<V> {
    V get();
}
