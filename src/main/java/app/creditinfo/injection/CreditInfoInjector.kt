package app.creditinfo.injection

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.bank.mobile.android.userstories.authorized.mainstory.mappers.CreditRbMapper
import app.bank.mobile.android.userstories.authorized.shared.finance.domain.FinanceActionSourceImpl
import app.client.di.ActionRepositoryImpl
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.credit.mapping.CreditStatusMapper
import app.credit.mapping.SavingMapper
import app.finance.info.link.LinkRepositoryImpl
import app.finance.mapping.CreditActionNameInteractor
import app.finance.mapping.CreditActionsInteractor
import app.finance.navigation.FinanceNavigator
import app.finance.requisites.presentation.RenameEventViewModel
import app.mobile.client.android.userstories.authorized.main.debit.domain.DirectDebitInteractor
import app.mobile.client.android.userstories.authorized.main.finance.credit.domain.CreditInteractor
import app.mobile.client.android.userstories.authorized.main.finance.credit.presentation.viewmodel.CreditInfoViewModel
import app.mobile.client.core.features.authorized.finances.mappers.ItemMapper
import app.realm.RealmProvider
import app.ops.mapping.ActionsModel
import app.product.account.AccountRepositoryImpl
import app.product.interactor.ProductActionsInteractor
import app.product.interactor.ProductDetailsSourceImpl
import app.ui.finance.overdraft.maps.CreditLinkMapper
import app.ui.finance.overdraft.maps.LinkInteractorImpl
import app.ui.util.viewModelOf
import credit.pay.interactor.CreditPayInteractorImpl
import finance.link.mapper.LinkModelMapper
import finance.link.mapper.LinkResultMapper
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.creditinfo.presentation.view.CreditInfoScreen

/** Builds a credit's page: its view model on the stored credit, the bank's links, payment types, limits and history, and its navigation. */
object CreditInfoInjector {

    fun inject(screen: CreditInfoScreen) {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        val strings = component.screenSource
        val financeRepository = component.financeRepository
        val itemMapper = ItemMapper(true, strings)
        val links = LinkInteractorImpl(
            LinkRepositoryImpl(component.billboardClient.financeService, LinkResultMapper(LinkModelMapper())),
            CreditLinkMapper(strings, financeRepository, SavingMapper(true, strings, itemMapper), CreditStatusMapper(true, null, strings))
        )
        val history = component.historyDependencies.historyInteractor
        val navigation = ScreenNavigationContext<Fragment>()
        val router = FinanceNavigator(navigation, component.financeNavigator)
        val actions = ActionRepositoryImpl(RealmProvider())

        screen.source = strings
        screen.model = screen.viewModelOf {
            CreditInfoViewModel(
                screen.productId,
                router,
                CreditInteractor(financeRepository, CreditRbMapper(true, null, strings)),
                ProductDetailsSourceImpl(AccountRepositoryImpl(financeRepository), links),
                CreditActionsInteractor(ProductActionsInteractor(strings, actions, FinanceActionSourceImpl(financeRepository, actions)), actions, strings),
                history,
                history,
                links,
                strings,
                financeRepository,
                DirectDebitInteractor(component.billboardClient.creditPayService),
                CreditActionNameInteractor(strings),
                CreditPayInteractorImpl(router, financeRepository),
                component.limitInteractor,
                component.auditInteractor
            )
        }
        screen.actionsModel = screen.viewModelOf { ActionsModel(navigation) }
        // Shared with the rename screen through the activity, so a rename reloads the page.
        screen.changedModel = ViewModelProviders.of(screen.requireActivity()).get(RenameEventViewModel::class.java)
        screen.model.attach(screen)
        screen.actionsModel.attach(screen)
    }
}
