package deposit.info.presentation

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.client.di.FinanceDependencies
import app.client.di.HistoryComponent
import app.client.di.OperationsComponent
import app.credit.mapping.SavingItemMapper
import app.deposit.actions.DepositInfoScreenActionDispatcherImpl
import app.deposit.actions.DepositInfoViewModel
import app.finance.deposit.actions.ActionForAccount
import app.finance.deposit.actions.DepositActionsInteractor
import app.finance.navigation.FinanceNavigator
import app.finance.requisites.presentation.RenameEventViewModel
import app.ops.mapping.OpsNavigation
import app.ui.util.ViewUtils
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view.DepositInfoScreen

/**
 * Wires a DepositInfoScreen with its source, view model, action dispatcher and rename view model,
 * then attaches the screen to them.
 */
object DepositInfoInjector {
    @JvmStatic
    fun bind(screen: DepositInfoScreen) {
        // Every dependency below is resolved from the screen's Koin container.
        val it = screen.getKoin()

        // Throws ClassCastException if Koin holds an AppComponent that is not AppComponentImpl.
        val appComponent = it.get<AppComponent>(null, null) as AppComponentImpl
        val rp_repo = (appComponent.financeModule as FinanceDependencies).repository()
        val ePrefs = appComponent.preferences
        // One preferences instance is shared by the screen, the item mapper and the interactor.
        screen.source = ePrefs
        val im = SavingItemMapper(true, ePrefs)
        val bridge = DepositActionsInteractor(ePrefs,
                appComponent.accountRepository, (appComponent.operationsModule as OperationsComponent).operationsService)

        // Construction is deferred to a lambda that ViewUtils.getViewModel decides when to call.
        screen.model = ViewUtils.getViewModel({
            DepositInfoViewModel(
                screen.accountCode,
                FinanceNavigator(
                    ScreenNavigationContext(),
                    appComponent.router
                ),
                ActionForAccount(rp_repo, im),
                bridge, (appComponent.historyModule as HistoryComponent).historyInteractor, (appComponent.historyModule as HistoryComponent).historyRepository
            )
        }, screen, DepositInfoViewModel::class.java, "ViewModelProviders.of(th\u2026ator)).get(T::class.java)")
        screen.actionDispatcher = DepositInfoScreenActionDispatcherImpl(
            OpsNavigation(
                ScreenNavigationContext()
            ),
            (appComponent.operationsModule as OperationsComponent).actionSource()
        )

        // Obtained through the host activity rather than the screen itself.
        screen.renameEventViewModel = ViewUtils.getSharedViewModel(
            screen.hostActivity,
            RenameEventViewModel::class.java, "ViewModelProviders.of(sc\u2026:class.java\n            )"
        )

        (screen.actionDispatcher as DepositInfoScreenActionDispatcherImpl).attachView(screen)
        // Attaching runs last, so the dispatcher and model see a screen whose fields are already
        // set.
        screen.model.attachScreen(screen)
    }
}
