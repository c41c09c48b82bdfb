/*
 * Runs a background file download from two work inputs: a display file name and a repository path.
 * The file name titles the foreground notification. The download result is checked for status and
 * free storage, saved with a MIME type taken from its extension, and reported through a
 * notification. The notification channel is created before any notification is shown. Every
 * failure path posts a notification and returns failure; only a saved file returns success, with a
 * notification that opens it.
 */
package app.ixvelor.work

import android.webkit.MimeTypeMap
import androidx.work.ListenableWorker
import app.claims.freeform.files.extractExtension
import app.client.di.AppComponent
import app.config.StringResources
import app.config.util.toBytes
import app.productinfo.binders.isPartialInput
import ru.teltarel.mbdg.android.App
import ru.teltarel.mbdg.android.works.works.FileDownloadWork
import timber.log.Timber

suspend fun FileDownloadWork.doWorkBody(): ListenableWorker.Result {
    createNotificationChannel()
    val filename = inputData.getString("filename_arg")
    if (filename == null) {
        Timber.tag(javaClass.simpleName).e("FILENAME_ARG is null")
        // With no file name to use, the configured error title becomes the notification title.
        val config = config as StringResources
        showDownloadNotification(context, config.errorTitle, config.errorText)
        return ListenableWorker.Result.failure()
    }
    val filePath = inputData.getString("file_path_arg")
    if (filePath == null) {
        Timber.tag(javaClass.simpleName).e("FILE_PATH_ARG is null")
        val config = config as StringResources
        showDownloadNotification(context, filename, config.errorText)
        return ListenableWorker.Result.failure()
    }

    try {
        val fileRepository = (lazyComponent.value as AppComponent).fileRepository
        // The work is promoted to foreground with a notification named after the file before the
        // download begins.
        setForeground(createForegroundInfo(filename))
        val downloadFile = fileRepository.download(filePath)
        val file = downloadFile.file
        if (downloadFile.status.isPartialInput && file != null) {
            val bytes = file.content.toBytes()
            // If the external files directory is unavailable, free space counts as 0, so a 10-byte
            // file fails as low memory while an empty file passes.
            val availableMemory = App.instance.applicationContext.getExternalFilesDir(null)?.freeSpace ?: 0L
            if (bytes.size > availableMemory) {
                Timber.tag(javaClass.simpleName).e("Low memory")
                val config = config as StringResources
                showDownloadNotification(context, filename, config.lowMemoryText)
                return ListenableWorker.Result.failure()
            }
            // Fall back to the extension of the file name when none is given
            val filenameExt = if (file.extension.isNotEmpty() && file.extension != "UNKNOWN") file.extension else extractExtension(file.name)
            // This may be null for an unrecognised extension and is passed on unchanged.
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(filenameExt)
            val fileUri = saveFile(context, bytes, file.name, mimeType)
            if (fileUri != null) {
                showOpenFileNotification(context, filename, fileUri, mimeType)
                return ListenableWorker.Result.success()
            } else {
                Timber.tag(javaClass.simpleName).e("Save file error")
                // Uses the default notification text
                showDownloadNotification(context, filename)
            }
        } else {
            showDownloadNotification(context, filename)
        }
    } catch (e: Throwable) {
        // Any throwable from the download, foreground call or save is logged here, and the work
        // then fails.
        Timber.tag(javaClass.simpleName).e(e)
        val config = config as StringResources
        showDownloadNotification(context, filename, config.errorText)
    }
    // Reached after a save error, a non-partial status or no file, or a caught throwable.
    return ListenableWorker.Result.failure()
}
