package app.finance.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R

/** Opens the search in the history of the account [name] (the history header's search); the search screen takes no [action]. */
class SendMessageEvent(val name: String?, val action: String?) : Function1<NavController, Unit> {
    override fun invoke(navigation: NavController) {
        navigation.navigateTo(R.id.history_search_screen, bundleOf("account_code" to name))
    }
}
