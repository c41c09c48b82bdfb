package app.bank.client.core.stories.authorized.payments.transfers

import androidx.lifecycle.ViewModelProvider
import app.bank.client.core.stories.authorized.payments.transfers.model.TemplatesModel
import app.bank.client.core.stories.authorized.payments.transfers.model.VendorModel
import app.cards.mapping.CreatorViewModelFactory
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.enums.switchmap.ActionMapper
import app.enums.switchmap.MoneyTransferActionsViewModel
import app.enums.switchmap.MoneyTransferRouter
import app.finance.mapper.FinanceNewModelMapper
import app.finance.transfer.match.CurrencyTransferRule
import app.finance.transfer.match.MoneyTransferInteractorImpl
import app.finance.transfer.match.PairedTransferRule
import app.finance.transfer.match.SourceTransferRule
import app.mobile.client.android.userstories.authorized.main.debit.domain.DirectDebitInteractor
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers.MoneyTransfersScreen

/**
 * Gives the transfers hub its texts, template settings and its three models: the templates from
 * the bank, the transfer actions the user's products allow, and the vendor search.
 */
object MoneyTransfersInjector {
    @JvmStatic
    fun inject(screen: MoneyTransfersScreen) {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        val client = component.billboardClient
        screen.source = component.stringResources
        screen.settings = component.templateSettings
        screen.templatesModel = ViewModelProvider(screen, CreatorViewModelFactory {
            TemplatesModel(client.templateService, component.stringResources)
        }).get(TemplatesModel::class.java).also { it.attach(screen) }
        screen.actionsModel = ViewModelProvider(screen, CreatorViewModelFactory {
            MoneyTransferActionsViewModel(
                MoneyTransferRouter(ScreenNavigationContext()),
                MoneyTransferInteractorImpl(
                    PairedTransferRule(), CurrencyTransferRule(), SourceTransferRule(),
                    component.actionRepository, component.financeRepository, FinanceNewModelMapper(),
                    DirectDebitInteractor(client.creditPayService)
                ),
                ActionMapper(component.stringResources),
                component.limitInteractor,
                component.stringResources
            )
        }).get(MoneyTransferActionsViewModel::class.java).also { it.attach(screen) }
        screen.vendorModel = ViewModelProvider(screen, CreatorViewModelFactory {
            VendorModel(client.vendorService)
        }).get(VendorModel::class.java).also { it.attach(screen) }
    }
}
