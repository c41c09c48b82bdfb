/*
 * Fixes image orientation from EXIF data and shrinks encoded images below a byte limit.
 * normalizeImage reads the orientation from the original bytes and lets downsampleBytes shrink
 * them. It then rotates the decoded bitmap and re-encodes it as JPEG at quality 100. If that
 * output is still over maxSize, it samples it down again. Bytes that cannot be decoded leave the
 * original ResourceFile returned unchanged.
 */
package app.photo.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import app.photo.ResourceFile
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Rotate image if required and reduce it to the size limit
 */
fun normalizeImage(
    input: ResourceFile,
    maxSize: Long
): ResourceFile {
    // retrieve image orientation
    val orientation = readOrientation(input.content)

    // downsample image
    val content = downsampleBytes(input.content, maxSize)

    // rotate image
    val options = BitmapFactory.Options()
    // Decoding the downsampled bytes rather than the original keeps the bitmap small; a null
    // result means the data could not be decoded as an image.
    var bitmapIn: Bitmap? = BitmapFactory.decodeByteArray(content, 0, content.size, options)

    if (bitmapIn != null) {
        var rotate = 0
        // TRANSPOSE, FLIP_VERTICAL and TRANSVERSE take the same angle as ROTATE_90, ROTATE_180 and
        // ROTATE_270; any other value, including the NORMAL default, leaves rotate at 0.
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSPOSE -> rotate =
                90
            ExifInterface.ORIENTATION_ROTATE_180, ExifInterface.ORIENTATION_FLIP_VERTICAL -> rotate =
                180
            ExifInterface.ORIENTATION_ROTATE_270, ExifInterface.ORIENTATION_TRANSVERSE -> rotate =
                270
            else -> {
                //no transformation
            }
        }
        if (rotate != 0) {
            val matrix = Matrix()
            matrix.setRotate(rotate.toFloat())
            bitmapIn = bitmapIn?.let {
                Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
            }
        }

        val bos = ByteArrayOutputStream()


        // Re-encoding at quality 100 can produce more bytes than the downsampled input, which is
        // why the size loop below follows.
        bitmapIn?.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        val resultImageBytes = bos.toByteArray()
        var bitmap = resultImageBytes
        var count = 1
        try {
            bos.close()
        } catch (e: IOException) {
            Timber.e(e, "Unable to close stream")
        }
        // each pass samples the rotated image again with a larger factor
        while (bitmap.size > maxSize) {
            val optionsOut = BitmapFactory.Options()
            // Each pass decodes resultImageBytes afresh with sample sizes 2, 4, 6 and so on,
            // instead of shrinking the previous pass's output.
            optionsOut.inSampleSize = 2 * count
            count++ // increase a factor
            val bitmapOut =
                BitmapFactory.decodeByteArray(resultImageBytes, 0, resultImageBytes.size, optionsOut)
            val bosOut = ByteArrayOutputStream()
            bitmapOut?.compress(Bitmap.CompressFormat.JPEG, 100, bosOut)
            bitmap = bosOut.toByteArray()
        }
        // update resource
        return ResourceFile(
            id = input.id,
            name = input.name,
            content = bitmap
        )
    } else {
        return input
    }
}

/**
 * Returns the EXIF orientation tag, defaulting to ORIENTATION_NORMAL when the tag is absent.
 */
fun readOrientation(imageBytes: ByteArray): Int {
    val inputStream = ByteArrayInputStream(imageBytes)
    val orientation = ExifInterface(inputStream).getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_NORMAL
    )
    try {
        inputStream.close()
    } catch (e: IOException) {
        Timber.e(e, "Unable to close stream")
    }
    return orientation
}

fun downsampleBytes(content: ByteArray, maxSize: Long): ByteArray {
    var factor = 1
    var bytes = content
    // Content already within maxSize is returned as is. Otherwise the original bytes are decoded
    // again with sample sizes 2, 4, 6 and so on until the JPEG output fits; a 3,000,000-byte image
    // with a 1,000,000-byte limit tries size 2 first.
    while (bytes.size > maxSize) {
        val optionsOut = BitmapFactory.Options()
        optionsOut.inSampleSize = 2 * factor
        factor++ // increase a factor
        val bitmapOut = BitmapFactory.decodeByteArray(content, 0, content.size, optionsOut)
        val bosOut = ByteArrayOutputStream()
        bitmapOut?.compress(Bitmap.CompressFormat.JPEG, 100, bosOut)
        bytes = bosOut.toByteArray()
    }
    return bytes
}
