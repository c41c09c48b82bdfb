package app.parser

import android.util.Base64
import com.google.gson.Gson

/** Reads JSON text into the given class; text it cannot read gives null. */
class ResponseParser(private val gson: Gson = Gson()) {

    fun <T> parse(type: Class<T>, json: String): T? = runCatching { gson.fromJson(json, type) }.getOrNull()
}

/** The bytes that the Base64 text holds (URL-safe or plain alphabet). */
fun decodeBytes(value: String): ByteArray = Base64.decode(value.replace('-', '+').replace('_', '/'), Base64.DEFAULT)
