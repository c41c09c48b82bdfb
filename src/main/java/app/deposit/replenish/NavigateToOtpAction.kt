package app.deposit.replenish

import replenish.deposit.presenter.ReplenishDepositModel
import b.v.i_2
import b.v.u
import ru.teltarel.android.beta.R

internal class NavigateToOtpAction(

    private val data: ReplenishDepositModel
) : (i_2) -> Unit {

    override fun invoke(navigation: i_2) {

        // The model goes under "data_key", and these options name replenish_deposit_graph, not
        // deposit_info_screen.
        navigation.a(

            R.id.replenish_deposit_otp_screen,
            a.a.a.a.j_2.a("data_key" to data),
            u(false, R.id.replenish_deposit_graph, false, -1, -1, -1, -1),
            null
        )
    }
}
