package app.network.ids;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Stand-in for the anti-fraud SDK's helpers (served by no registry): the debug-build check and the
 * RSA key reading and encryption that the SDK's parts call.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    public static boolean isDebugBuild(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** An RSA public key from its Base64 X.509 form. */
    public static RSAPublicKey parsePublicKey(String text) throws GeneralSecurityException {
        if (text == null) {
            throw new GeneralSecurityException("No public key");
        }
        byte[] encoded = Base64.decode(text, Base64.DEFAULT);
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    public static byte[] encrypt(byte[] data, RSAPublicKey key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
