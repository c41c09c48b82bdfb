package lib.ui.kit.common.util

import android.util.Base64
import java.security.MessageDigest

/**
 * The text codecs behind app.codec: Base64 (no line breaks) both ways, and a SHA-256 digest.
 */
object BottomSheetFactory {

    /** The bytes that a Base64 text stands for. */
    fun encodeToBytes(source: String): ByteArray = Base64.decode(source, Base64.NO_WRAP)

    /** The Base64 text of a string's UTF-8 bytes. */
    fun decodeString(source: String): String = decodeBytes(source.toByteArray(Charsets.UTF_8))

    /** The Base64 text of the bytes. */
    fun decodeBytes(source: ByteArray): String = Base64.encodeToString(source, Base64.NO_WRAP)

    /** The SHA-256 digest of the string's UTF-8 bytes, as lower-case hex. */
    fun transformString(source: String): String =
        MessageDigest.getInstance("SHA-256").digest(source.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
