package app.config.userstories.authorized.productstory.digitalcards.presentation.order

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.cards.mapping.NavigationHelper
import app.elnorix.model.DigitalCardModel
import app.navigation.navigate
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.result.view.ResultDigitalCardScreen

/** Where the order screen goes: the result, or a link in the browser. */
interface OrderNavigator {
    fun createOrder(model: DigitalCardModel, eventId: String)
    fun openUrl(context: Context, url: String)
}

class OrderNavigatorImpl(val navigator: ScreenNavigationContext<Fragment>) : OrderNavigator {

    override fun createOrder(model: DigitalCardModel, eventId: String) = navigate(navigator) {
        it.navigate(R.id.digital_card_result_screen, ResultDigitalCardScreen.createArguments(model, eventId))
    }

    override fun openUrl(context: Context, url: String) = NavigationHelper.openUrl(context, url)
}

/** Leaves the order: back to where the digital cards were opened from. */
object OrderRoute : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navController.popBackStack()
    }
}
