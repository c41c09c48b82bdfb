/*
 * Queues a remote file with the system DownloadManager, which saves it to the public Downloads
 * folder and shows a notification that stays after completion. One name, from the caller or from
 * getFileName when null, becomes both the notification title and the stored file name.
 */
package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import app.photo.util.getFileName

internal class AndroidDownloader(private val context: Context,
                                 private val downloadingInProgressTitle: CharSequence) : Downloader {

    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    override fun download(resourceUri: String, fileName: String?) {
        val uri = Uri.parse(resourceUri)
        val name = fileName ?: getFileName(context, uri)

        downloadManager.enqueue(DownloadManager.Request(uri).apply {
            // The MIME type is looked up from the URL's extension, and that lookup may return
            // null.
            setMimeType(MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) })
            setTitle(name)
            setDescription(downloadingInProgressTitle)
            allowScanningByMediaScanner()
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
        })
    }

}
