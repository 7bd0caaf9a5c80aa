/*
 * Kotlin property read from a receiver, either through get or as a function; j returns a
 * receiver-typed getter.
 */
package f9;

import kotlin.jvm.functions.Function1;

public interface f_2<T, V> extends kotlin.reflect.KProperty<V>, Function1<T, V> {
    V get(T receiver);
    a_2<T, V> j();

    public interface a_2<T, V> extends kotlin.reflect.KProperty.Getter<V>, Function1<T, V> {
    }
}
