/*
 * Prepares camera capture and loads whole files into ResourceFile objects. loadResource wraps
 * readResource and turns an IOException into a ResourceException.
 */
package app.photo.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.ui.base.getFileProviderAuthority
import app.photo.ResourceFile
import ru.teltarel.mbdg.android.utils.picker.utils.ResourceException
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Date

fun createCameraIntent(context: Context): Pair<Intent, Uri> {
    val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    // Before API 21 the photo goes to the public Pictures directory through a file URI; later
    // versions use the cache directory with a FileProvider content URI and a read grant.
    val isOldSdk = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
    val storageDir =
        if (isOldSdk) Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES
        ) else context.cacheDir
    val imagePath = File(storageDir, "photo_${Date().time}.jpeg")
    var photoUri = Uri.fromFile(imagePath)

    if (!isOldSdk) {
        photoUri = context.getFileProviderAuthority().let {
            FileProvider.getUriForFile(context, it, imagePath)
        }
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
    // The second value is always a file URI for the same path, so the caller can read the saved
    // photo even when the camera got a content URI.
    return cameraIntent to Uri.fromFile(imagePath)
}

fun readResource(file: File): ResourceFile {
    var inputStream: InputStream? = null
    var outputStream: ByteArrayOutputStream? = null
    try {
        // The absolute path becomes the resource id and the bare file name its name.
        val name = file.absolutePath

        outputStream = ByteArrayOutputStream()
        inputStream = file.inputStream()
        copy(inputStream, outputStream)
        val content = outputStream.toByteArray()

        return ResourceFile(name, file.name, content)
    } finally {
        // Both streams are closed even when reading fails, and an IOException from reading still
        // reaches the caller.
        closeQuietly(outputStream)
        closeQuietly(inputStream)
    }
}

fun loadResource(file: File): ResourceFile {
    try {
        return readResource(file)
    } catch (e: IOException) {
        throw ResourceException("Unable to convert file '${file.absolutePath}' into byte array", e)
    }
}
