package app.ui;

import android.content.Context;
import android.net.Uri;

import app.network.AppSession;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class UriCacheKeyKt {
    /**
     * Adds the image cache key as the "ck" query parameter. The URI comes back unchanged when
     * isBlank accepts the key.
     */
    public static final Uri appendCacheKey(Uri uri, Context context) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");

        String cacheKey = AppSession.INSTANCE.getImageCacheKey(context);
        // A missing image cache key becomes "" so that isBlank never receives null.
        if (cacheKey == null) {
            cacheKey = "";
        }
        if (!StringsKt.isBlank(cacheKey)) {
            // Uri is immutable, so a rebuilt copy replaces the local reference.
            Uri.Builder builder = uri.buildUpon();
            Intrinsics.checkNotNullExpressionValue(builder, "this.buildUpon()");
            builder.appendQueryParameter("ck", cacheKey);
            uri = builder.build();
            Intrinsics.checkNotNullExpressionValue(uri, "{\n        val builder: U…ld()\n        result\n    }");
        }
        return uri;
    } // appendCacheKey
}
