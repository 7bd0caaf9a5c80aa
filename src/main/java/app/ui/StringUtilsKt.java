package app.ui;

import java.util.Locale;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class StringUtilsKt {
    /**
     * "match" becomes "Match", while "Match" and the empty string come back unchanged. titlecase
     * returns a String because some characters title-case to more than one character.
     */
    public static final String capitalizeFirst(String text) {
        if (text.length() > 0) {
            StringBuilder builder = new StringBuilder();
            char first = text.charAt(0);
            String firstPart;
            if (Character.isLowerCase(first)) {
                Locale locale = Locale.getDefault();
                firstPart = CharsKt.titlecase(first, locale);
            } else {
                firstPart = String.valueOf(first);
            }
            builder = builder.append((Object) firstPart);
            String rest = text.substring(1);
            return builder.append(rest).toString();
        } else {
            return text;
        }
    }

    public static final String ensureHttpScheme(String url) {
        String result;
        if (!StringsKt.startsWith(url, "http://", true) && !StringsKt.startsWith(url, "https://", true)) {
            result = "http://" + url;
        } else {
            result = url;
        }
        return result;
    }
}
