/*
 * Loads an image URI into an ImageView through Picasso's global instance, after adding the
 * session's image cache key to the URI.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public final class ImageLoader {

    public static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() { }

    public void load(Uri uri, ImageView imageView) {

        Context context = imageView.getContext();
        // The key is read through the target view's own context.
        Uri uriWithCacheKey = UriCacheKeyKt.appendCacheKey(uri, context);
        com.squareup.picasso
                .Picasso
                .get()
                .load(uriWithCacheKey)
                .into(imageView);
    } // load
}
