package app.deposit.replenish

import b.v.i_2

/**
 * It has no state, so one shared instance serves every back navigation.
 */
internal object NavigateBackAction : (i_2) -> Unit {

    override fun invoke(navigation: i_2) {

        navigation.f()
    }
}
