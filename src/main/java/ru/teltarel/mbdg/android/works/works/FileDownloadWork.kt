/*
 * Downloads one file in the background and saves it to the device's Downloads, telling the user
 * how it went through notifications. doWork reads the URL, name and format from the input data and
 * first moves the worker to the foreground with an indeterminate progress notification. It then
 * fetches the whole body into memory and saves it with saveFile. On success it posts a
 * notification that opens the file, and on any exception it posts an error notification. Every
 * notification uses the channel that createNotificationChannel sets up at the start of doWork.
 */
package ru.teltarel.mbdg.android.works.works

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.client.di.AppComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException

/**
 * Воркер для скачивания файлов из сети
 */
class FileDownloadWork(
    private val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {
    companion object {
        const val DOWNLOAD_CHANNEL_ID = "RB_FILE_DOWNLOAD_CHANNEL"
    }

    /**
     * Resolved lazily through Koin, but config below reads it during construction, so Koin must be
     * started before the worker is created.
     */
    private val component: AppComponent by inject()
    private val notificationManager = context.getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager
    private val config = component.strings

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        createNotificationChannel()
        val statementUrl = inputData.getString(StatementsWorkExtra.STATEMENT_URL)
        val statementName = inputData.getString(StatementsWorkExtra.STATEMENT_NAME)
        val statementFormat = inputData.getString(StatementsWorkExtra.STATEMENT_FORMAT)
        // All three input values are required; if any is missing the work fails before any
        // notification is shown.
        if (statementUrl == null || statementName == null || statementFormat == null) {
            return@withContext Result.failure()
        }

        // Called before the download so the worker runs in the foreground for its whole length,
        // with the statement name as the notification title.
        setForeground(createForegroundInfo(statementName))
        try {
            // A null body makes requireNotNull throw IllegalArgumentException, which the catch
            // below handles like a network or write error.
            val bytes = requireNotNull(component.fileRepository.getCoFiles(statementUrl).body()).bytes()
            val fileMimeType = mimeType(statementFormat)
            val uri = saveFile(context, bytes, statementName, fileMimeType)
            // A null URI, for example when the MediaStore insert is refused, still ends in success
            // but shows no notification.
            if (uri != null) {
                showNotification(context, statementName, uri, fileMimeType)
            }
            Result.success()
        } catch (e: Exception) {
            showErrorNotification(context, statementName)
            Result.failure()
        }
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, and older versions ignore the channel id
        // passed to the builders.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel =
                NotificationChannel(DOWNLOAD_CHANNEL_ID, "RbFileDownloadChannel", importance)
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * The notification id comes from the current uptime cut to its low 32 bits, so notifications
     * posted in different milliseconds normally don't replace each other.
     */
    private fun uptimeMillisInt(): Int = SystemClock.uptimeMillis().toInt()

    /**
     * Сохраняет файл в загрузки и возвращает его [Uri]
     */
    @Throws(IOException::class)
    fun saveFile(
        context: Context,
        bytes: ByteArray,
        displayName: String,
        mimeType: String?,
    ): Uri? {
        val resolver = context.contentResolver
        val uri: Uri? = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val data = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                put(MediaStore.MediaColumns.SIZE, bytes.size)
                if (mimeType != null) put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, data)
        } else {
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                displayName
            ).toUri()
        }
        if (uri == null) return null

        // Copies in 1024-byte chunks. For example, 2500 bytes are read as 1024, 1024 and 452, and
        // then read returns -1 and the loop stops.
        resolver.openOutputStream(uri).use { output ->
            BufferedInputStream(ByteArrayInputStream(bytes)).use { input ->
                val buffer = ByteArray(1024)
                var read = input.read(buffer, 0, buffer.size)
                while (read != -1) {
                    // If openOutputStream returned null, no bytes are written and the URI is still
                    // returned.
                    output?.write(buffer, 0, read)
                    read = input.read(buffer, 0, buffer.size)
                }
                output?.flush()
            }
        }

        // Файл записан, снимаем признак незавершённой записи
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val data = ContentValues().apply {
                put(MediaStore.MediaColumns.IS_PENDING, 0)
            }
            resolver.update(uri, data, null, null)
        }

        // The scan runs only when a MIME type is known, and it is passed the URI string as its
        // path.
        if (mimeType != null) {
            scanFile(context, arrayOf(uri.toString()), arrayOf(mimeType), null)
        }
        return uri
    }

    /**
     * Wraps MediaScannerConnection.scanFile; a null callback passes no listener.
     */
    fun scanFile(
        context: Context,
        paths: Array<String>,
        mimeTypes: Array<String>,
        onScanCompleted: ((String, Uri) -> Unit)?,
    ) {
        MediaScannerConnection.scanFile(
            context,
            paths,
            mimeTypes,
            onScanCompleted?.let { MediaScannerConnection.OnScanCompletedListener(it) }
        )
    }

    private fun showErrorNotification(
        context: Context,
        message: String,
        text: String = config.downloadNotificationText,
    ) {
        val id = uptimeMillisInt()
        val builder = NotificationCompat.Builder(context, DOWNLOAD_CHANNEL_ID)
            .setContentTitle(message)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentText(text)
            .setAutoCancel(true)
        notificationManager.notify(id, builder.build())
    }

    private fun showNotification(
        context: Context,
        notificationTitle: String,
        fileUri: Uri?,
        mimeType: String?,
    ) {
        val id = uptimeMillisInt()
        val openIntent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(fileUri, mimeType)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // Tapping the notification sends ACTION_VIEW with the file's URI and type, and the read
        // flag lets the chosen app open a content URI.
        val contentIntent = PendingIntent.getActivity(
            context, 0, openIntent, PendingIntent.FLAG_CANCEL_CURRENT
        )
        val builder = NotificationCompat
            .Builder(context, DOWNLOAD_CHANNEL_ID)
            .setContentTitle(notificationTitle)
            .setContentIntent(contentIntent)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentText(config.openFileNotificationText)
            .setAutoCancel(true)
        notificationManager.notify(id, builder.build())
    }

    private fun createForegroundInfo(progress: String): ForegroundInfo {
        val notification = NotificationCompat.Builder(context, DOWNLOAD_CHANNEL_ID)
            .setContentTitle(progress)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setProgress(0, 0, true)
            .setTicker(progress)
            .build()

        // Uses a fresh uptime-based id for the progress notification and passes 0 as the
        // foreground service type.
        return ForegroundInfo(uptimeMillisInt(), notification, 0)
    }

}
