package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo.download

import android.Manifest
import android.content.Context
import android.webkit.URLUtil
import app.config.StringResources
import app.download.AndroidDownloader
import app.permission.PermissionRequester

/** Saves a file that the loan's page offers to Downloads, once the app may write there. */
class DownloadListener(
    private val context: Context,
    private val permissions: PermissionRequester
) : android.webkit.DownloadListener {

    override fun onDownloadStart(url: String, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, {
            AndroidDownloader(context, StringResources(context).downloadNotificationText)
                .download(url, URLUtil.guessFileName(url, contentDisposition, mimetype))
        })
    }
}
