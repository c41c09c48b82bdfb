package elnorix.result.state

import androidx.fragment.app.Fragment
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/**
 * Each route wraps an action and hands it to ViewUtils.navigate, using the navigation context
 * shared with the view model.
 */
class DigitalCardRouterImpl(private val navigationContext: ScreenNavigationContext<Fragment>) : DigitalCardRouter {
    fun showDecline(errorCode: String) {
        ViewUtils.navigate(navigationContext, ShowDeclineScreenAction(errorCode))
    }

    fun showAddToGooglePay(cardId: String, paymentSystem: PaymentSystem) {
        ViewUtils.navigate(navigationContext, ShowAddToGooglePayAction(cardId, paymentSystem))
    }
}
