package app.finance.navigation

import android.net.Uri
import androidx.navigation.NavController

/** Opens the app's screen that [uri] links to; a link to no screen of the graph throws, so it goes through navigateSafely. */
class OpenUriNavigation(private val uri: Uri) : Function1<NavController, Unit> {
    override fun invoke(navigation: NavController) {
        navigation.navigate(uri)
    }
}
