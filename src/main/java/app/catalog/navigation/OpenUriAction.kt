/*
 * Starts an ACTION_VIEW intent for the URI; startActivity throws if no activity can handle it.
 */
package app.catalog.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Open uri navigation action.
 */
internal class OpenUriAction(private val uri: Uri) : (Context) -> Unit {
    override fun invoke(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
