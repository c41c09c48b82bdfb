package app.mobile.bank.core.stories.authorized.transfers.selectaccount.presentation

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import deposit.presentation.binding.DepositScreenBinder
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.selectaccount.presentation.view.SelectAccountScreen

/** Gives the account picker its texts and the account selection its flow's graph keeps. */
object SelectAccountComponent {

    fun inject(screen: SelectAccountScreen) {
        val component = screen.get<AppComponent>() as AppComponentImpl
        screen.source = component.stringResources
        screen.model = DepositScreenBinder.provideDepositViewModel(screen, component)
    }
}
