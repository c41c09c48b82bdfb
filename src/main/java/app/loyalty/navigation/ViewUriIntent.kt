/*
 * Starts the same ACTION_VIEW activity as ViewUriAction; LoyaltyNavigator.openUri runs this one.
 */
package app.loyalty.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

class ViewUriIntent(private val uri: Uri) : (Context) -> Unit {
    override fun invoke(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

}
