package f9;

import y8.l_2;

/**
 * get needs a receiver of type T; j returns the nested a_2 with the same T and V.
 */
public interface f_2<T, V> extends g_2<V>, l_2<T, V> {
    V get(T receiver);
    a_2<T, V> j();

    public interface a_2<T, V> extends d_2, l_2<T, V> {
    }
}
