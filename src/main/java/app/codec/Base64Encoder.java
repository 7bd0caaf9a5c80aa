package app.codec;

import android.util.Base64;

public class Base64Encoder {

    // Encode bytes to URL-safe Base64 without padding and without line breaks
    public static String encode(ByteSource byteSource) {
        // Five input bytes give seven characters here, since padding is dropped.
        return Base64.encodeToString(byteSource.getBytes(), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
