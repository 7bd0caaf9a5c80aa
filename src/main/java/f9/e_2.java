package f9;

/**
 * Adds a no-argument get returning V alongside y8.a_2 over that V.
 */
public interface e_2<V> extends g_2<V>, y8.a_2<V> {
    V get();
}
