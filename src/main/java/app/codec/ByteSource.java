/*
 * Supplies a byte array on demand; the Base64 encoder reads from it.
 */
package app.codec;

public interface ByteSource {
    byte[] getBytes();
}
