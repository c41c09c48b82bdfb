package app.claims.freeform.picker

import android.content.Context
import android.content.Intent
import app.photo.ResourceFile
import app.photo.util.getFileName
import ru.teltarel.mbdg.android.utils.picker.utils.ResourceFormatException
import ru.teltarel.mbdg.android.utils.picker.utils.ResourceSizeException

/** Reads the file that the user picked. */
object ResourcePicker {

    /**
     * Reads the picked file of [data]; with none, [pending] (the file read last, whose upload is
     * retried). Throws [ResourceFormatException] for an extension outside [extensions] and
     * [ResourceSizeException] above [maxSize] bytes.
     */
    fun getResource(context: Context, data: Intent?, maxSize: Int, extensions: Set<String>, pending: ResourceFile?): ResourceFile? {
        val uri = data?.data ?: return pending
        val name = getFileName(context, uri)
        if (name.substringAfterLast('.', "").lowercase() !in extensions) throw ResourceFormatException(name)
        val content = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
        if (content.size > maxSize) throw ResourceSizeException(name)
        return ResourceFile(uri.toString(), name, content)
    }
}
