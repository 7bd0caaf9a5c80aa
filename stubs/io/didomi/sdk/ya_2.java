// Stand-in for the Didomi consent SDK's list formatter (io.didomi.sdk.ya_2), written from this
// app's calls, not taken from the real SDK. The static method with a trailing (int mask, Object)
// takes the Kotlin default-argument shape.
package io.didomi.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ya_2 {
    private ya_2() {
    }

    /** The translated names of purposes or data processings, joined with ", ". */
    public static String a(yb languagesHelper, Collection<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            String key = item instanceof Purpose ? ((Purpose) item).getTranslationKeyForName() : ((g1_2) item).getName();
            names.add(languagesHelper.b(key));
        }
        return String.join(", ", names);
    }

    /** One line each, unless another separator is given. */
    public static String e(List<String> lines, String separator, int mask, Object marker) {
        return String.join((mask & 2) != 0 || separator == null ? "\n" : separator, lines);
    }
}
