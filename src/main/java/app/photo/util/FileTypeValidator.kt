/*
 * Checks a file's extension against a fixed set of allowed types and throws
 * ResourceFormatException when the extension is not in the set. Because the class is a function of
 * File, it can be called like a plain check.
 */
package app.photo.util

import app.ui.util.getFileExtension
import ru.teltarel.mbdg.android.utils.picker.utils.ResourceFormatException
import java.io.File
import java.util.TreeSet

internal class FileTypeValidator(allowed: Set<String>) : (File) -> Unit {
    /**
     * Case-insensitive ordering makes contains ignore case, so an allowed 'jpg' also accepts
     * 'JPG'.
     */
    private val allowedTypes = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)

    init {
        allowedTypes.addAll(allowed)
    }

    override fun invoke(value: File) {
        val type = value.name.getFileExtension()
        if (!allowedTypes.contains(type)) {
            throw ResourceFormatException("File '${value.name}' with type '$type' is not allowed.")
        }
    }
}
