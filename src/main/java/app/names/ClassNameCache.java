package app.names;

import app.function.Matcher;
import app.platform.PlatformTools;

import java.util.Map;

import app.runtime.Intrinsics;

public final class ClassNameCache {

    private static final Map<Matcher<?>, String> cache = PlatformTools.INSTANCE.createMap();

    public static String getName(final Matcher<?> matcher) {
        Intrinsics.checkNotNullParameter(matcher, "<this>");
        final String cachedName = cache.get(matcher);
        // A miss falls through to computeName, which stores the name so later lookups for this
        // matcher can skip getClassName.
        return cachedName == null ? computeName(matcher) : cachedName;
    }

    // Computes the name and stores it in the cache
    public static String computeName(final Matcher<?> matcher) {
        Intrinsics.checkNotNullParameter(matcher, "<this>");
        final String name = PlatformTools.INSTANCE.getClassName(matcher);
        // Overwrites any earlier entry for this matcher.
        cache.put(matcher, name);
        return name;
    }

}
