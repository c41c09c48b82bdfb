package app.deposit.replenish

import app.client.mobile.core.features.screens.transfers.success.model.ClaimModel
import b.v.i_2
import b.v.u
import ru.teltarel.android.beta.R

internal class NavigateToSuccessAction(

    private val successModel: ClaimModel
) : (i_2) -> Unit {

    override fun invoke(navigation: i_2) {

        // The key here is "KEY_DATA", not "data_key"; the success screen must read this exact key.
        navigation.a(

            R.id.transfer_success_screen,
            a.a.a.a.j_2.a("KEY_DATA" to successModel),
            u(false, R.id.deposit_info_screen, false, -1, -1, -1, -1),
            null
        )
    }
}
