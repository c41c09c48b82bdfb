/*
 * Reads raw asset bytes and removes PEM public-key markers, leaving the key body for parsing.
 */
package app.util.assets

import android.content.Context

import com.google.gson.GsonBuilder

import java.io.FileNotFoundException

private val gson = GsonBuilder().create()

/**
 * Returns null only when the asset is missing; the buffer size comes from available() on the
 * opened stream.
 */
fun Context.readAssetBytes(name: String) = try {
    val inputStream = assets.open(name)
    val buffer = ByteArray(inputStream.available())
    inputStream.read(buffer)
    inputStream.close()
    buffer
} catch (ignored: FileNotFoundException) {
    null
}

fun String.stripPemHeaders() =
    replace("\\n", "")
        .replace("-----BEGIN PUBLIC KEY-----", "")
        .replace("-----END PUBLIC KEY-----", "")
