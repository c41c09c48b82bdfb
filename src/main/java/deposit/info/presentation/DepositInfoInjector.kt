/*
 * Wires a DepositInfoScreen's collaborators by hand: it fetches the shared app component through
 * Koin and builds the repositories, interactors, view model and action dispatcher around it. The
 * finance repository, source, action repository and navigation context are each fetched or created
 * once and passed to several consumers, so they work against the same instances. bind must run
 * before the screen reads model, actionDispatcher, changedModel or source. It ends by attaching
 * the dispatcher and the view model.
 */
package deposit.info.presentation

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.bank.mobile.android.userstories.authorized.shared.finance.domain.FinanceActionSourceImpl
import app.client.di.ActionRepositoryImpl
import app.client.di.HistoryDependenciesImpl
import app.credit.mapping.SavingItemMapper
import app.deposit.actions.DepositInfoScreenActionDispatcherImpl
import app.deposit.actions.DepositInfoViewModel
import app.finance.deposit.actions.ActionForAccountImpl
import app.finance.deposit.actions.DepositActionsInteractor
import app.finance.navigation.FinanceNavigator
import app.finance.requisites.presentation.RenameEventViewModel
import app.realm.RealmProvider
import app.ui.util.viewModelOf
import androidx.lifecycle.ViewModelProviders
import ru.teltarel.mbdg.android.userstories.authorized.actions.CommonActionsRouter
import ru.teltarel.mbdg.android.userstories.authorized.products.deposit.domain.ReplenishDepositInteractor
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.depositInfo.presentation.view.DepositInfoScreen

object DepositInfoInjector {
    @JvmStatic
    fun bind(screen: DepositInfoScreen) {
        val it = screen.getKoin()

        // The cast throws ClassCastException if Koin returns some other AppComponent type; every
        // property read below is reached through AppComponentImpl.
        val appComponent = it.get<AppComponent>(null, null) as AppComponentImpl
        val rp_repo = appComponent.financeRepository
        val ePrefs = appComponent.source
        // One navigation context, attached to the screen by the dispatcher's router, serves the page and its actions.
        val navigation = ScreenNavigationContext<androidx.fragment.app.Fragment>()
        val actionRepository = ActionRepositoryImpl(RealmProvider())
        screen.source = ePrefs
        val im = SavingItemMapper(true, ePrefs)
        // The interactor and FinanceActionSourceImpl receive the same ActionRepositoryImpl
        // instance.
        val bridge = DepositActionsInteractor(ePrefs,
                actionRepository, FinanceActionSourceImpl(rp_repo, actionRepository))
        // This cast also throws if historyDependencies is not a HistoryDependenciesImpl.
        val history = appComponent.historyDependencies as HistoryDependenciesImpl

        screen.model = screen.viewModelOf {
            DepositInfoViewModel(
                screen.accountCode,
                FinanceNavigator(
                    navigation,
                    appComponent.financeNavigator
                ),
                ActionForAccountImpl(rp_repo, im),
                bridge, history.historyRepository, history.historyMapper
            )
        }
        screen.actionDispatcher = DepositInfoScreenActionDispatcherImpl(
            CommonActionsRouter(navigation),
            ReplenishDepositInteractor(rp_repo, appComponent.billboardClient.depositService)
        )

        // The view model is scoped to the activity, not this fragment, so other screens in the
        // same activity get the same RenameEventViewModel; requireActivity throws if the screen is
        // detached.
        screen.changedModel = ViewModelProviders.of(screen.requireActivity()).get(RenameEventViewModel::class.java)

        (screen.actionDispatcher as DepositInfoScreenActionDispatcherImpl).attach(screen)
        // Both attach calls come after every field is assigned.
        screen.model.attach(screen)
    }
}
