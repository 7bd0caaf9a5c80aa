/*
 * A Picasso request handler that reads the string form of the request URI as Base64 image data and
 * decodes it into a bitmap, reporting the source as memory.
 */
package app.ui;

import android.graphics.BitmapFactory;
import android.util.Base64;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public final class Base64BitmapRequestHandler extends RequestHandler {

    @Override
    public boolean canHandleRequest(Request data) {
        // Returns true for every request, whatever its URI scheme.
        return true;
    }

    @Override
    public Result load(Request data, int networkPolicy) {
        // A null request becomes the string "null" through String.valueOf. Invalid Base64 makes
        // decode throw IllegalArgumentException, and bytes that are not an image make
        // BitmapFactory return a null bitmap.
        byte[] decodedString = Base64.decode(String.valueOf(data != null ? data.uri : null), Base64.DEFAULT);
        return new Result(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length), Picasso.LoadedFrom.MEMORY);
    }
}
