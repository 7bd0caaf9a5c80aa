package app.ui;

public final class VersionUtils {

    private VersionUtils() {}

    // "1.10.2" gives {"1", "10", "2"}; Version only accepts digits separated by dots.
    public static String[] toParts(Version version) {
        return version.getVersionString().split("\\.");
    }
}
