/*
 * Resolves file locations on the device: a File in the Downloads directory, a display name for a
 * Uri, and a temp directory under the cache. getDownloadFile throws IOException when it cannot use
 * a directory, while getTempDir only logs a failure and still returns the path.
 */
package app.photo.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.OpenableColumns
import timber.log.Timber
import java.io.File
import java.io.IOException

/**
 * Create file inside download directory
 *
 * @param context   application context
 * @param fileName  file name
 * @return file
 *
 * @throws IOException  directory or file unavailable
 */
@Throws(IOException::class)
fun getDownloadFile(context: Context, fileName: String): File {
    val directory: File?
    @Suppress("DEPRECATION")
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // From API 26 the app-specific Downloads directory is used; it is null when external
        // storage is unavailable.
        directory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    } else {
        directory = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
    }
    if (directory == null) {
        throw IOException(
            "Unable to store resource $fileName! External directory is not currently available. Storage state ${Environment.getExternalStorageState()}"
        )
    }
    // mkdirs runs only for a missing directory, and the returned File itself is never created on
    // disk.
    if (!directory.exists() && !directory.mkdirs()) {
        throw IOException(
            "Unable to create file $fileName inside Download directory. Unable to create root directory ${directory.absolutePath}"
        )
    }
    return File(directory, fileName)
}

/**
 * Get file name.
 *
 * @param context   context
 * @param uri   file uri
 * @return file name or empty string
 */
fun getFileName(context: Context, uri: Uri): String {
    var result = ""
    if (uri.scheme == "content") {
        // Only content URIs are queried for DISPLAY_NAME; a missing column or an empty cursor
        // leaves result empty, so the path fallback runs.
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (index >= 0 && cursor.moveToFirst()) {
                result = cursor.getString(index) ?: ""
            }
        }
    }
    if (result.isEmpty()) {
        result = uri.path ?: ""
        // Keeps the last path segment, so '/storage/a/b.jpg' gives 'b.jpg'; a path without '/' is
        // kept whole, and a null path gives an empty name.
        val cut = result.lastIndexOf('/')
        if (cut != -1) {
            result = result.substring(cut + 1)
        }
    }
    return result
}

/**
 * Retrieve application temporary directory
 */
fun getTempDir(context: Context): File {
    val temp = File(context.cacheDir, "temp")
    if (!temp.exists()) {
        // mkdir rather than mkdirs relies on cacheDir already existing; on failure the error is
        // only logged.
        if (!temp.mkdir()) {
            val msg = "Error creating directory: '" + temp.absolutePath + "'"
            Timber.e(msg)
        }
    }
    return temp
}
