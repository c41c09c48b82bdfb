/*
 * Shows the add-to-Google-Pay bottom sheet through a screen navigation context. attach passes the
 * host fragment to that same context. NavigateToMainGraph reads the optional callback.
 */
package app.vcc.residence.state

import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import app.navigation.navigate as navigateWith
import app.navigation.navigateTo
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.android.googlepay.support.GooglePayBottomSheetDialog
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class GooglePayNavigator(
    val navContext: ScreenNavigationContext<Fragment>,
    val callback: ((Int) -> Unit)?
) : NavigationTarget, FragmentAware<Fragment> {

    fun showGooglePay(cardId: String, paymentSystem: PaymentSystem) {
        // Each call builds a new dialog from the card id and payment system, then hands it with
        // the add_to_google_pay destination to navigateTo.
        navContext.navigateWith { navigation ->
            navigateTo(navigation, 
                R.id.add_to_google_pay,
                GooglePayBottomSheetDialog.newInstance(
                    cardId, paymentSystem
                )
            )
        }
    }

    override fun attach(context: Fragment) {
        navContext.attach(context)
    }
}
