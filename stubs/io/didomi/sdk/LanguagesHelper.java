// Stand-in for the Didomi consent SDK's LanguagesHelper (io.didomi.sdk), written from this app's
// calls, not taken from the real SDK: the name some callers use for the same helper as yb.
package io.didomi.sdk;

public class LanguagesHelper extends yb {
}
