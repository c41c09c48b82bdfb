package app.deposit.replenish

import androidx.navigation.NavController as i_2

/**
 * It has no state, so one shared instance serves every back navigation.
 */
internal object NavigateBackAction : (i_2) -> Unit {

    override fun invoke(navigation: i_2) {

        navigation.popBackStack()
    }
}
