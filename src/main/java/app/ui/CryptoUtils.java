/*
 * Decrypts Base64 AES-CBC text with a key and IV both derived from a configuration name, and
 * encrypts text with an RSA public key given as Base64 X.509 data. decrypt catches any failure and
 * passes it on unchanged through sneakyThrow, while encrypt declares its checked exceptions.
 */
package app.ui;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class CryptoUtils {
    public static final CryptoUtils INSTANCE;

    private CryptoUtils() {}

    // SHA-1 of the key, truncated to 16 bytes
    private byte[] deriveKey(String key) throws NoSuchAlgorithmException {
        byte[] keyBytes = key.getBytes(Charsets.UTF_8);
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        byte[] digest = sha.digest(keyBytes);
        return Arrays.copyOf(digest, 16);
    }

    /**
     * The key comes from confName plus "+42" and the IV from confName plus "+43", so decryption
     * only succeeds with the confName used to encrypt. A wrong name or corrupted input fails in
     * doFinal with an exception.
     */
    public final String decrypt(String toDecrypt, String confName) {
        try {
            byte[] encrypted = Base64.decode(toDecrypt, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(deriveKey(confName + "+42"), "AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(deriveKey(confName + "+43")));
            byte[] decrypted = cipher.doFinal(encrypted);
            // The decrypted bytes are read as UTF-8 text.
            return new String(decrypted, Charsets.UTF_8);
        } catch (Throwable thrown) {
            // The caught exception propagates with its own type even though decrypt declares none,
            // so a caller that wants to handle it must catch Exception or Throwable.
            throw sneakyThrow(thrown);
        }
    }

    public final String encrypt(String toEncrypt, String publicKey) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("RSA/NONE/OAEPPadding");
        KeyFactory publicKeyGenerator = KeyFactory.getInstance("RSA");
        // Whitespace around the key is trimmed before decoding, so a key with a trailing newline
        // still parses; Base64.DEFAULT also accepts line breaks inside it.
        String trimmedKey = StringsKt.trim(publicKey).toString();
        Charset charset = Charsets.UTF_8;
        byte[] keyBytes = trimmedKey.getBytes(charset);
        byte[] key = Base64.decode(keyBytes, Base64.DEFAULT);
        cipher.init(Cipher.ENCRYPT_MODE, publicKeyGenerator.generatePublic(new X509EncodedKeySpec(key)));
        byte[] encrypted = cipher.doFinal(toEncrypt.getBytes(charset));
        // NO_WRAP keeps the ciphertext on one line, without the newlines that DEFAULT would
        // insert.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as is. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)", but the method
        // never returns normally.
        throw (T) thrown;
    }

    static {
        INSTANCE = new CryptoUtils();
    }
}
