package ru.teltarel.mbdg.android.works.works

import android.webkit.MimeTypeMap
import java.util.Locale

/** The input of FileDownloadWork: where the statement lies at the bank, and the name and format it is saved under. */
object StatementsWorkExtra {
    const val STATEMENT_URL = "statement_url"
    const val STATEMENT_NAME = "statement_name"
    const val STATEMENT_FORMAT = "statement_format"
}

/** The MIME type of a file format such as "pdf", or null when the system knows none. */
fun mimeType(format: String): String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(format.lowercase(Locale.ROOT))
