package app.finance.navigation

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.client.di.ActionRepositoryImpl
import app.realm.RealmProvider
import androidx.fragment.app.Fragment
import app.product.interactor.ProductActionsInteractor
import app.bank.mobile.android.userstories.authorized.shared.finance.domain.FinanceActionSourceImpl
import app.credit.mapping.CreditMapper
import app.credit.mapping.CreditStatusMapper
import app.credit.mapping.SavingMapper
import app.bank.mobile.android.userstories.authorized.mainstory.mappers.CreditRbMapper
import app.bank.mobile.android.userstories.authorized.mainstory.mappers.OverdraftMapper
import app.finance.info.link.LinkRepositoryImpl
import app.finance.requisites.presentation.RenameEventViewModel
import app.mobile.client.core.features.authorized.finances.mappers.ItemMapper
import app.ops.mapping.ActionsModel
import app.product.account.AccountRepositoryImpl
import app.product.interactor.ProductDetailsSourceImpl
import app.product.interactor.ProductInfoFactory
import app.product.interactor.ProductRepositoryImpl
import app.productinfo.viewmodel.ProductInfoViewModel
import app.ui.finance.overdraft.maps.CreditLinkMapper
import app.ui.finance.overdraft.maps.LinkInteractorImpl
import app.ui.util.viewModelOf
import androidx.lifecycle.ViewModelProviders
import finance.link.mapper.LinkModelMapper
import finance.link.mapper.LinkResultMapper
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.productinfo.presentation.view.ProductInfoScreen

/** Builds an account's page: its view model on the stored products, the bank's history and actions, and its navigation. */
object ProductInfoInjector {

    fun inject(screen: ProductInfoScreen) {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        val strings = component.screenSource
        val financeRepository = component.financeRepository
        val itemMapper = ItemMapper(true, strings)
        val savingMapper = SavingMapper(true, strings, itemMapper)
        val creditMapper = CreditMapper(true, strings, itemMapper)
        val creditStatusMapper = CreditStatusMapper(true, null, strings)
        val accounts = AccountRepositoryImpl(financeRepository)
        val links = LinkInteractorImpl(
            LinkRepositoryImpl(component.billboardClient.financeService, LinkResultMapper(LinkModelMapper())),
            CreditLinkMapper(strings, financeRepository, savingMapper, creditStatusMapper)
        )
        val details = ProductDetailsSourceImpl(accounts, links)
        val history = component.historyDependencies.historyInteractor
        val navigation = ScreenNavigationContext<Fragment>()
        val actions = ActionRepositoryImpl(RealmProvider())

        screen.source = strings
        screen.model = screen.viewModelOf {
            ProductInfoViewModel(
                screen.productId,
                FinanceNavigator(navigation, component.financeNavigator),
                ProductInfoFactory(accounts, details, savingMapper, OverdraftMapper(creditMapper), creditMapper, creditStatusMapper),
                details,
                ProductActionsInteractor(strings, actions, FinanceActionSourceImpl(financeRepository, actions)),
                ProductRepositoryImpl(financeRepository, CreditRbMapper(true, null, strings)),
                history,
                history
            )
        }
        screen.actionsModel = screen.viewModelOf { ActionsModel(navigation) }
        // Shared with the rename screen through the activity, so a rename reloads the page.
        screen.changedModel = ViewModelProviders.of(screen.requireActivity()).get(RenameEventViewModel::class.java)
        screen.model.attach(screen)
        screen.actionsModel.attach(screen)
    }
}
