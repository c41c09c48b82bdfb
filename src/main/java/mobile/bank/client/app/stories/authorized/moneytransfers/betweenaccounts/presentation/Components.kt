package mobile.bank.client.app.stories.authorized.moneytransfers.betweenaccounts.presentation

import bank.mobile.client.app.features.authorized.shared.accounts.presentation.view.BaseSelectAccountScreen
import deposit.presentation.binding.DepositScreenBinder

/** Binds the screens of the transfer between own accounts to the flow's shared models. */
object Components {
    /** The account picker chooses into the pair the transfer's screen shows. */
    fun inject(screen: BaseSelectAccountScreen) = DepositScreenBinder.bindScreen(screen)
}
