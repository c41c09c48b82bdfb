package app.deposit.replenish

import b.v.i_2
import b.v.u
import ru.teltarel.android.beta.R

/**
 * Stateless singleton whose options name deposit_info_screen, like the success and limit-error
 * actions.
 */
internal object NavigateToFailedAction : (i_2) -> Unit {

    override fun invoke(navigation: i_2) {
        navigation.a(

            R.id.failed_screen,
            null,
            u(false, R.id.deposit_info_screen, false, -1, -1, -1, -1),
            null
        )
    }
}
