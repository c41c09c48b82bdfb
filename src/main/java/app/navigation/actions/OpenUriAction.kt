/*
 * Opens the given URI in an activity that handles ACTION_VIEW, started from the supplied Context.
 */
package app.navigation.actions

import android.content.Context
import android.content.Intent
import android.net.Uri

class OpenUriAction(private val uri: Uri) : (Context) -> Unit {
    override fun invoke(context: Context) {
        val action = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(action)
    }
}
