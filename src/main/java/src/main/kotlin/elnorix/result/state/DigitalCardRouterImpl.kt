/*
 * Turns router calls into navigation actions. Each method wraps its arguments in an action object
 * and hands it to navigate, along with the navigation context passed in at construction.
 */
package elnorix.result.state

import androidx.fragment.app.Fragment
import app.navigation.navigate
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class DigitalCardRouterImpl(val navigator: ScreenNavigationContext<Fragment>) : DigitalCardRouter {
    fun showDecline(errorCode: String) {
        navigate(navigator, ShowDeclineScreenAction(errorCode))
    }

    fun showAddToGooglePay(cardId: String, paymentSystem: PaymentSystem) {
        navigate(navigator, ShowAddToGooglePayAction(cardId, paymentSystem))
    }
}
