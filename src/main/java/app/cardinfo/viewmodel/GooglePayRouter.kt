package app.cardinfo.viewmodel

import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem
import ru.teltarel.mbdg.android.googlepay.support.GooglePayBottomSheetDialog
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation

/** Where the card page's Google Pay offer leads. */
interface GooglePayRouting

/** Opens the Google Pay sheet, which adds the card to the device's wallet. */
class GooglePayRouter(private val navigation: ScreenNavigationContext<Fragment>) : GooglePayRouting, FragmentAware<Fragment> {

    override fun attach(context: Fragment) = navigation.attach(context)

    fun startTokenization(cardId: String, paymentSystem: PaymentSystem) = navigation.runNavigation {
        it.navigateTo(R.id.add_to_google_pay, GooglePayBottomSheetDialog.newInstance(cardId, paymentSystem))
    }
}
