package app.mobile.banking.core.stories.authorized.main.finance.card

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.domain.CardActionsInteractor
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.domain.RepaymentSource
import app.bank.client.android.userstories.authorized.mainstory.financeinfo.cardinfo.domain.RequisitesSource
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changeaccount.presentation.viewmodel.ChangedAccountModel
import app.cardinfo.viewmodel.CardInfoViewModel
import app.cardinfo.viewmodel.GooglePayRouter
import app.client.di.ActionRepositoryImpl
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.client.di.HistoryDependenciesImpl
import app.finance.navigation.FinanceNavigator
import app.finance.requisites.presentation.RenameEventViewModel
import app.mobile.banking.core.stories.authorized.main.finance.card.presentation.viewmodel.CardActionDispatcher
import app.realm.RealmProvider
import app.ui.util.viewModelOf
import belbetia.presentation.viewmodel.BelbeTiaStore
import googlepay.card.TokenStore
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.cardinfo.presentation.view.CardInfoScreen

/**
 * Wires the card page: its view model on the stored card, its actions and history, Google Pay, and
 * the models it shares through the activity with the rename, change-account and requisites screens.
 */
object CardInfoInjector {

    fun inject(screen: CardInfoScreen) {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        val strings = component.stringResources
        // One navigation context, attached to the screen, serves the page, Google Pay and the actions.
        val navigation = ScreenNavigationContext<Fragment>()
        val history = component.historyDependencies as HistoryDependenciesImpl
        screen.source = strings
        screen.model = screen.viewModelOf {
            CardInfoViewModel(
                screen.cardId,
                component.googlePayWallet,
                TokenStore(),
                FinanceNavigator(navigation, component.financeNavigator),
                GooglePayRouter(navigation),
                component.googlePayApi,
                RequisitesSource(component.cardRepository, strings),
                CardActionsInteractor(strings, ActionRepositoryImpl(RealmProvider())),
                RepaymentSource(component.cardRepository, component.financeRepository, strings),
                history.historyInteractor,
                history.cardHistoryInteractor
            )
        }
        screen.actionDispatcher = CardActionDispatcher(navigation)
        val shared = ViewModelProviders.of(screen.requireActivity())
        screen.nameChangedModel = shared.get(RenameEventViewModel::class.java)
        screen.accountChangedModel = shared.get(ChangedAccountModel::class.java)
        screen.requisitesModel = shared.get(BelbeTiaStore::class.java)
        screen.actionDispatcher.attach(screen)
        screen.model.attach(screen)
    }
}
