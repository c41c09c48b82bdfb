package app.loyalty.manage

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.fragment.FragmentAware
import app.loyalty.navigation.ViewUriAction
import common.feature.core.navigation.runWithNavController
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runWithContext

/** Where the card's program screen goes. */
interface LoyaltyRouter

/** Opens documents and the card's page, and runs [commands] on the screen's navigation. */
class LoyaltyRouterImpl(val commands: ScreenNavigationContext<Fragment>) : LoyaltyRouter, FragmentAware<Fragment> {

    override fun attach(context: Fragment) = commands.attach(context)

    fun openDocument(uri: Uri) = commands.runWithContext(ViewUriAction(uri))

    fun openCardDetails(cardId: String?) = commands.runWithNavController { navigation ->
        navigation.navigate(R.id.card_info_screen, bundleOf("CARD_ID_KEY" to cardId))
    }
}

/** A repeat after a failure leaves the screen for the one it came from. */
object RetryHandler : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack()
    }
}
