package app.photo.util

import timber.log.Timber
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Copy content from InputStream to OutputStream
 *
 * @param input     source stream
 * @param output    destination stream
 * @return number of copied the bytes
 */
fun copy(input: InputStream, output: OutputStream): Long {
    // Reads in 128-byte chunks until end of stream; neither stream is closed here.
    val buffer = ByteArray(128)
    var size: Int
    var count: Long = 0
    while (input.read(buffer).also { size = it } != -1) {
        output.write(buffer, 0, size)
        count += size.toLong()
    }
    return count
}

/**
 * Close stream, logging an IOException instead of throwing it
 */
fun closeQuietly(closeable: Closeable?) {
    // A null argument is ignored, and only IOException is swallowed.
    try {
        if (closeable != null) {
            closeable.close()
        }
    } catch (e: IOException) {
        Timber.e(e, "Unable to close stream")
    }
}
