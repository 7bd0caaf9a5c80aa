/*
 * Caches class names from Koin's platform tools in a static map keyed by KClass, so repeat lookups
 * reuse the stored name.
 */
package app.names;

import kotlin.reflect.KClass;
import org.koin.mp.KoinPlatformTools;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ClassNameCache {

    private static final Map<KClass<?>, String> cache = KoinPlatformTools.INSTANCE.safeHashMap();

    public static String getName(final KClass<?> matcher) {
        Intrinsics.checkNotNullParameter(matcher, "<this>");
        final String cachedName = cache.get(matcher);
        // A missing entry falls through to computeName, which fills the cache.
        return cachedName == null ? computeName(matcher) : cachedName;
    }

    // Computes the name and stores it in the cache
    public static String computeName(final KClass<?> matcher) {
        Intrinsics.checkNotNullParameter(matcher, "<this>");
        final String name = KoinPlatformTools.INSTANCE.getClassName(matcher);
        // Overwrites any existing entry for this class.
        cache.put(matcher, name);
        return name;
    }

}
