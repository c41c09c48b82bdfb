package app.ui.base

import android.content.Context
import android.content.Intent
import android.net.Uri

/** The authority of the app's file provider, which shares the app's saved files. */
fun Context.getFileProviderAuthority(): String = "$packageName.fileprovider"

/** Offers the file at [uri] to the apps that take it, letting the chosen one read it. */
fun Context.grantReadPermission(uri: Uri) {
    val send = Intent(Intent.ACTION_SEND)
        .setType(contentResolver.getType(uri) ?: "application/pdf")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
