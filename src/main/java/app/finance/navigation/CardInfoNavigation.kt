package app.finance.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R

/** Opens a card's page. */
class CardInfoNavigation(private val cardId: String) : Function1<NavController, Unit> {
    override fun invoke(navigation: NavController) {
        navigation.navigateTo(R.id.card_info_screen, bundleOf("CARD_ID_KEY" to cardId))
    }
}
