/*
 * Builds the collaborators of the saving info screen from the app component held in Koin and
 * assigns them to the screen's fields. The component is cast to its concrete implementation to
 * reach its source, finance repository, navigators and history dependencies. The screen fields are
 * set first, then the actions model binds and the saving model attaches, so both see a fully
 * populated screen.
 */
package app.productinfo.savinginfo.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.bank.mobile.android.userstories.authorized.shared.finance.domain.FinanceActionSourceImpl
import app.client.di.ActionRepositoryImpl
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.client.di.HistoryDependenciesImpl
import app.credit.mapping.SavingItemMapper
import app.finance.navigation.FinanceNavigator as CreditInfoNavigator
import app.finance.requisites.presentation.RenameEventViewModel
import app.realm.RealmProvider
import app.ops.mapping.ActionsModel
import app.product.interactor.ProductActionsInteractor as SavingActionsProvider
import app.productinfo.savinginfo.domain.SavingInteractor
import app.productinfo.savinginfo.model.SavingViewModel
import app.ui.util.viewModelOf
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.savinginfo.presentation.view.SavingInfoScreen
import org.koin.android.ext.android.getKoin

// Resolves the app component and wires the view models of the saving info screen.
fun bindScreen(screen: SavingInfoScreen) {
    val component = screen.getKoin().get(AppComponent::class, null, null) as AppComponent
    // Casting to AppComponentImpl throws ClassCastException if Koin returns another AppComponent
    // implementation.
    val componentImpl = component as AppComponentImpl
    val source = componentImpl.source
    val financeRepository = componentImpl.financeRepository
    val actionHandler = ActionRepositoryImpl(RealmProvider())
    // One navigation context is shared by the navigator inside the saving model and by
    // ActionsModel, so both navigate through it.
    val navigation = ScreenNavigationContext<Fragment>()
    val mapper = SavingItemMapper(true, source)
    val actionsProvider = SavingActionsProvider(
        componentImpl.source,
        actionHandler,
        FinanceActionSourceImpl(financeRepository, actionHandler)
    )
    screen.source = source
    screen.model = screen.viewModelOf {
        // The account code is read when the factory block runs, not when bindScreen starts.
        val accountCode = screen.accountCode
        val navigator = CreditInfoNavigator(navigation, componentImpl.financeNavigator)
        val interactor = SavingInteractor(financeRepository, mapper)
        val history = componentImpl.historyDependencies as HistoryDependenciesImpl
        SavingViewModel(accountCode, navigator, interactor, actionsProvider, history.historyRepository, history.historyMapper)
    }
    screen.actionsModel = screen.viewModelOf { ActionsModel(navigation) }
    // Scoped to the activity, so this rename event model is shared with other fragments of that
    // activity.
    screen.changedModel = ViewModelProviders.of(screen.requireActivity()).get(RenameEventViewModel::class.java)
    screen.actionsModel.bind(screen)
    screen.model.attach(screen)
}
