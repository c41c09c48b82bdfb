package mobile.bank.client.app.stories.authorized.moneytransfers.betweenaccounts.presentation

import bank.mobile.client.app.features.authorized.shared.accounts.presentation.view.BaseSelectAccountScreen
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import deposit.presentation.binding.DepositScreenBinder
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.di.provideModel
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.BetweenAccountOtpScreen

/** Binds the screens of the transfer between own accounts to the flow's shared models. */
object Components {
    /** The account picker chooses into the pair the transfer's screen shows. */
    fun inject(screen: BaseSelectAccountScreen) = DepositScreenBinder.bindScreen(screen)

    /** The SMS step confirms the payment of the transfer's model, with the app's texts. */
    internal fun inject(screen: BetweenAccountOtpScreen) {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        screen.source = component.stringResources
        screen.model = provideModel(screen, component, null)
    }
}
