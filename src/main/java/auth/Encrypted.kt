package auth

import android.content.SharedPreferences
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * The install's signing key: made once at random and kept in the preferences; [sign] gives the
 * HMAC-SHA256 of a message under it.
 */
class Encrypted(private val preferences: SharedPreferences) {

    private val key: ByteArray by lazy {
        preferences.getString(SIGNING_KEY, null)?.let { Base64.decode(it, Base64.NO_WRAP) }
            ?: ByteArray(32).also {
                SecureRandom().nextBytes(it)
                preferences.edit().putString(SIGNING_KEY, Base64.encodeToString(it, Base64.NO_WRAP)).apply()
            }
    }

    fun sign(message: String): ByteArray =
        Mac.getInstance(ALGORITHM).apply { init(SecretKeySpec(key, ALGORITHM)) }.doFinal(message.toByteArray())

    private companion object {
        const val ALGORITHM = "HmacSHA256"
        const val SIGNING_KEY = "SIGNING_KEY"
    }
}
