/*
 * Turns a file name into a type label by its extension, falling back to UNKNOWN.
 */
package app.upload

import common.convert.Converter
import common.util.extension
import java.util.TreeMap

// Maps a file name's extension (case-insensitive) to its content type label.
internal object FileTypeResolver : Converter<String, String> {

    private val extensionLabels = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER).apply {
            put("csv", "CSV")
            put("html", "HTML")
            put("png", "PNG")
            put("jpeg", "JPEG")
            put("jpg", "JPG")
            put("pdf", "PDF")
            put("txt", "TXT")
            // Several extensions share one label: log maps to TXT, and gz and 7z map to ZIP.
            put("log", "TXT")
            put("xls", "XLS")
            put("xlsx", "XLSX")
            put("zip", "ZIP")
            put("gz", "ZIP")
            put("7z", "ZIP")
        }

    override fun convert(name: String): String {
        // A name with no extension, or with an unlisted one such as report.doc, yields "UNKNOWN".
        return name.extension?.let { extensionLabels[it] } ?: "UNKNOWN"
    }
}
