/*
 * A navigation action that hands the NavController, the add_to_google_pay destination id, and a
 * GooglePayBottomSheetDialog built from the card id and payment system to navigateTo.
 */
package elnorix.result.state

import androidx.navigation.NavController
import app.navigation.navigateTo
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.android.googlepay.support.GooglePayBottomSheetDialog

class ShowAddToGooglePayAction(private val cardId: String, private val paymentSystem: PaymentSystem) : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        navigateTo(navController, R.id.add_to_google_pay, GooglePayBottomSheetDialog.newInstance(cardId, paymentSystem))
    }
}
