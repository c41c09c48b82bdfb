package app.utils

import android.util.Base64
import java.security.MessageDigest

/** The text's UTF-8 bytes as one line of Base64. */
fun String.encodeBase64(): String = toByteArray().encodeBytes()

/** The bytes as one line of Base64. */
fun ByteArray.encodeBytes(): String = Base64.encodeToString(this, Base64.NO_WRAP)

/** The bytes that this Base64 text holds. */
fun String.decodeBase64(): ByteArray = Base64.decode(this, Base64.DEFAULT)

/** The SHA-256 digest of the text's UTF-8 bytes, in lower-case hex. */
fun String.hash(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray()).joinToString("") { "%02x".format(it) }
