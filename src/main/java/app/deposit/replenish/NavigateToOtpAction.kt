/*
 * Opens the OTP screen with the model under "data_key", first popping back to the replenish
 * deposit graph. bundleOf throws if the model isn't a type a Bundle can hold.
 */
package app.deposit.replenish

import replenish.deposit.presenter.ReplenishDepositModel
import androidx.navigation.NavController
import androidx.navigation.navOptions
import ru.teltarel.android.beta.R

internal class NavigateToOtpAction(

    private val data: ReplenishDepositModel
) : (NavController) -> Unit {

    override fun invoke(navigation: NavController) {

        navigation.navigate(

            R.id.replenish_deposit_otp_screen,
            androidx.core.os.bundleOf("data_key" to data),
            navOptions { popUpTo = R.id.replenish_deposit_graph },
            null
        )
    }
}
