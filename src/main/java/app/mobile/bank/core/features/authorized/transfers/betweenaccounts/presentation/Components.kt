package app.mobile.bank.core.features.authorized.transfers.betweenaccounts.presentation

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.finance.navigation.ReplenishmentDirectDebitNavigation
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.di.provideModel
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.di.provideSelectModel
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.ReplenishmentDirectDebitScreen

/** The injectors of the transfer between own accounts' screens. */
object Components {
    object ScreenComponent {
        /**
         * The top-up of the account a direct debit uses: the texts, the pair with that account as the
         * target, and the transfer's model of the flow's graph.
         */
        fun inject(screen: ReplenishmentDirectDebitScreen) {
            val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
            screen.source = component.stringResources
            val target = screen.arguments?.getString(ReplenishmentDirectDebitNavigation.TARGET_FINANCE_NUMBER_KEY)
            screen.selectModel = provideSelectModel(screen, component, null, target)
            screen.model = provideModel(screen, component, null)
        }
    }
}
