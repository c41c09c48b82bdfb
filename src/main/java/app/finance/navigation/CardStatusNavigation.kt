package app.finance.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.cardstatus.view.CardStatusScreen

/** Opens a card's settings (block, unblock or close it). */
class CardStatusNavigation(private val cardId: String) : Function1<NavController, Unit> {
    override fun invoke(navigation: NavController) {
        navigation.navigateTo(R.id.card_status_screen, bundleOf(CardStatusScreen.CARD_ID to cardId))
    }
}
