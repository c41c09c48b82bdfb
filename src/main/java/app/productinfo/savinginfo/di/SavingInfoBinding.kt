package app.productinfo.savinginfo.di

import app.actions.mapping.ActionItemMapper
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.client.di.FinanceDependenciesImpl
import app.client.di.HistoryDependenciesImpl
import app.finance.actions.FinanceActionSource
import app.finance.mapper.FinanceNewModelMapper
import app.finance.requisites.presentation.RenameEventViewModel
import app.ops.mapping.ActionsModel
import app.ops.mapping.NavigationHolder
import app.productinfo.creditinfo.di.CreditInfoNavigator
import app.productinfo.savinginfo.domain.SavingActionsProvider
import app.productinfo.savinginfo.domain.SavingInteractor
import app.productinfo.savinginfo.model.SavingViewModel
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.savinginfo.presentation.view.SavingInfoScreen
import org.koin.android.ext.android.getKoin

// Resolves the app component and wires the view models of the saving info screen.
fun bindScreen(screen: SavingInfoScreen) {
    // Both casts throw ClassCastException if the resolved component is another AppComponent
    // implementation, because every field used below is read from AppComponentImpl.
    val component = screen.getKoin().get(AppComponent::class, null, null) as AppComponent
    val componentImpl = component as AppComponentImpl
    val dependencies = componentImpl.financeDependencies
    val source = componentImpl.source
    // One finance repository instance feeds both the action source and the interactor, so actions
    // and screen data read the same repository.
    val financeDependencies = dependencies as FinanceDependenciesImpl
    val financeRepository = financeDependencies.financeRepository()
    val mapper = FinanceNewModelMapper(true, source)
    val actionsProvider = SavingActionsProvider(
        componentImpl.source,
        componentImpl.actionHandler,
        FinanceActionSource(financeRepository, financeDependencies.productService(), ActionItemMapper())
    )
    screen.source = source
    // The factory lambda is deferred, so accountCode and the history dependencies are read when
    // the view model is created, not when bindScreen runs.
    screen.model = ViewUtils.getViewModel({
        val accountCode = screen.accountCode
        val navigator = CreditInfoNavigator(ScreenNavigationContext(), componentImpl.financeNavigator)
        val interactor = SavingInteractor(financeRepository, mapper)
        val history = componentImpl.historyDependencies as HistoryDependenciesImpl
        SavingViewModel(accountCode, navigator, interactor, actionsProvider, history.historyRepository, history.historyMapper)
    }, screen, SavingViewModel::class.java, "ViewModelProviders.of(th…ator)).get(T::class.java)") as SavingViewModel
    screen.actionsModel = ViewUtils.getViewModel({
        val navigationHolder = NavigationHolder(ScreenNavigationContext())
        ActionsModel(screen.accountCode, null, componentImpl.actionHandler, navigationHolder, source)
    }, screen, ActionsModel::class.java, "ViewModelProviders.of(th…ator)).get(T::class.java)") as ActionsModel
    screen.changedModel = ViewUtils.getViewModel(screen.requireActivity(), RenameEventViewModel::class.java, "ViewModelProviders.of(sc…gedViewModel::class.java)") as RenameEventViewModel
    // Binding comes last so that model, actionsModel and changedModel are all assigned before
    // either bind call reaches the screen.
    screen.actionsModel.bind(screen)
    screen.model.bind(screen)
}
