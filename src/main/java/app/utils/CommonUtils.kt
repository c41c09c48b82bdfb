package app.utils

import android.content.Context
import java.io.File
import kotlin.coroutines.cancellation.CancellationException

/** Helpers of the direct debit's deletion: a cancelled coroutine, and a document kept in the app's files. */
object CommonUtils {

    fun isCancellation(throwable: Throwable) = throwable is CancellationException

    /** Writes [data] to [fileName] in the app's files (external when there are some) and gives the file. */
    fun saveToFile(context: Context, data: ByteArray, fileName: String): File =
        File(context.getExternalFilesDir(null) ?: context.filesDir, "$fileName.pdf").apply { writeBytes(data) }
}
