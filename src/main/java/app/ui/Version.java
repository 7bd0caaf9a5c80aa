package app.ui;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.text.Regex;

/**
 * Holds a version string checked to be groups of digits separated by dots, and orders versions by
 * comparing their numeric parts one at a time.
 */
public final class Version implements Comparable<Version> {
    private String versionString;

    public Version(String inputVersion) {
        // Regex.matches requires the whole input to match, so "1.2" and "10" pass, while "1.",
        // ".1", "v1" and "" throw IllegalArgumentException.
        Regex versionPattern = new Regex("[0-9]+(\\.[0-9]+)*");
        if (!versionPattern.matches(inputVersion)) {
            throw new IllegalArgumentException("Invalid version format");
        } else {
            this.versionString = inputVersion;
        }
    }

    public final String getVersionString() {
        return this.versionString;
    }

    // Compares part by part; missing parts count as 0
    @Override
    public int compareTo(Version other) {
        // Each part from VersionUtils.toParts is parsed with Integer.parseInt, so a digit group
        // larger than the int range throws NumberFormatException. Parts [1, 10] against [1, 9]
        // return 1 on the second part, and [2] against [2, 0] return 0.
        Pair parts = TuplesKt.to(VersionUtils.toParts(this), VersionUtils.toParts(other));
        String[] thisParts = (String[])parts.component1();
        String[] otherParts = (String[])parts.component2();
        int length = Math.max(thisParts.length, otherParts.length);
        int index = 0;

        while(index < length) {
            int thisPart;
            if (index < thisParts.length) {
                thisPart = Integer.parseInt(thisParts[index]);
            } else {
                thisPart = 0;
            }

            int otherPart;
            if (index < otherParts.length) {
                otherPart = Integer.parseInt(otherParts[index]);
            } else {
                otherPart = 0;
            }

            if (thisPart < otherPart) {
                return -1;
            }

            if (thisPart > otherPart) {
                return 1;
            }

            ++index;
        }

        return 0;
    }
}
