/*
 * Builds a MoneyTransferActionsViewModel on demand. Its transfer interactor combines three
 * transfer rules and a mapper created here with two repositories taken from the app component.
 */
package moneytransfers.ui

import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.client.di.FinanceDependencies
import app.client.di.ModuleConfig
import app.config.ModuleMarker
import app.enums.switchmap.ActionMapper
import app.enums.switchmap.MoneyTransferActionsViewModel
import app.enums.switchmap.MoneyTransferRouter
import app.finance.mapper.FinanceNewModelMapper
import app.finance.transfer.match.CurrencyTransferRule
import app.finance.transfer.match.MoneyTransferInteractorImpl
import app.finance.transfer.match.PairedTransferRule
import app.finance.transfer.match.SourceTransferRule
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class ViewModelFactory(
    val appComponent: AppComponent,
    val moduleMarker: ModuleMarker
) : Function0<MoneyTransferActionsViewModel> {

    /**
     * Each call creates new rules, mapper, router and action mapper. Only the transfer and finance
     * repositories and the limit interactor come from the component, which must be an
     * AppComponent2 whose financeModule and moduleConfig have the cast types.
     */
    override fun invoke() =
        (appComponent as AppComponent2).let {
            // The constructor's marker, not the component's, goes to both ActionMapper and the
            // view model.
            MoneyTransferActionsViewModel(
                transferRouter = MoneyTransferRouter(ScreenNavigationContext()),
                financeInteractor = MoneyTransferInteractorImpl(
                    CurrencyTransferRule(),
                    PairedTransferRule(),
                    SourceTransferRule(),
                    it.transferRepository,
                    (it.financeModule as FinanceDependencies).financeRepository(),
                    FinanceNewModelMapper()
                ),
                actionMapper = ActionMapper(moduleMarker = moduleMarker),
                limitInteractor = (it.moduleConfig as ModuleConfig).limitInteractor,
                moduleMarker = moduleMarker
            )
        }
}
