/*
 * Checks a file against maxSize bytes and throws ResourceSizeException only when its length is
 * strictly greater. A file of exactly maxSize bytes passes.
 */
package app.photo.util

import ru.teltarel.mbdg.android.utils.picker.utils.ResourceSizeException
import java.io.File

internal class FileSizeValidator(val maxSize: Int) : (File) -> Unit {
    override fun invoke(value: File) {
        val size = value.length()
        if (size > maxSize) {
            throw ResourceSizeException("The file size '$size' exceeds the limit '$maxSize'")
        }
    }
}
