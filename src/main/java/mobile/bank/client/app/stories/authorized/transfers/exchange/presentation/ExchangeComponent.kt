package mobile.bank.client.app.stories.authorized.transfers.exchange.presentation

import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import app.cards.mapping.CreatorViewModelFactory
import app.client.di.ActionRepositoryImpl
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.config.filter.finance.FinancesFilter
import app.exchange.interactor.CommissionPolicy
import app.exchange.interactor.ExchangeInteractorImpl
import app.exchange.interactor.ExchangeRepository
import app.exchange.interactor.ExchangeResolverImpl
import app.exchange.interactor.ExchangeValidatorImpl
import app.exchange.mapper.ExchangeExecDataMapper
import app.exchange.mapper.ExchangeExecResultMapper
import app.exchange.mapper.ExchangePayDataMapper
import app.exchange.mapper.ExchangePayResultMapper
import app.exchange.mapper.MarginRatePairMapper
import app.exchange.mapper.MarginRatePairResultMapper
import app.exchange.mapper.RateWithRuleMapper
import app.exchange.mapper.RoundingRuleMapper
import app.exchange.mapper.RuleMapper
import app.finance.directdebit.interactor.SelectFinanceDirectDebitInteractorImpl
import app.finance.selectaccount.SelectAccountInteractor
import app.realm.RealmProvider
import app.transfer.interactor.ExecMapper
import app.transfer.interactor.mapper.AuthorizationMapper
import bank.mobile.client.app.features.authorized.shared.accounts.presentation.view.BaseSelectAccountScreen
import deposit.presentation.binding.DepositScreenBinder
import org.koin.android.ext.android.getKoin
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange.presentation.ExchangeConfirmScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange.presentation.ExchangeScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.exchange.presentation.ExchangeViewModel

/** Binds the exchange's screens to the flow's models, kept for its graph. */
object ExchangeComponent {

    /** The exchange's screen: its texts, the pair of accounts in two currencies and the exchange's model. */
    fun inject(screen: ExchangeScreen) {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        screen.source = component.stringResources
        screen.selectModel = DepositScreenBinder.provideDepositViewModel(screen, component)
        screen.selectModel.loadPair(
            SelectFinanceDirectDebitInteractorImpl(null, ActionRepositoryImpl(RealmProvider()), FinancesFilter(component.financeRepository, SelectAccountInteractor())),
            exchange = true
        )
        screen.viewModel = provideModel(screen, component)
    }

    /** The account picker chooses into the pair the exchange shows. */
    fun inject(screen: BaseSelectAccountScreen) = DepositScreenBinder.bindScreen(screen)

    /** The confirmation shows and executes the exchange of the flow's model. */
    fun inject(screen: ExchangeConfirmScreen) {
        val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
        screen.source = component.stringResources
        screen.model = provideModel(screen, component)
    }

    private fun provideModel(screen: Fragment, component: AppComponentImpl): ExchangeViewModel {
        val model by screen.navGraphViewModels<ExchangeViewModel>(R.id.exchange_graph) {
            CreatorViewModelFactory {
                val strings = component.stringResources
                val policy = CommissionPolicy()
                val payData = ExchangePayDataMapper()
                val repository = ExchangeRepository(
                    component.billboardClient.exchangeService, payData, ExchangePayResultMapper(payData),
                    ExchangeExecResultMapper(ExchangeExecDataMapper(AuthorizationMapper())),
                    MarginRatePairResultMapper(MarginRatePairMapper(RateWithRuleMapper(RuleMapper(), RoundingRuleMapper()))), ExecMapper()
                )
                ExchangeViewModel(
                    strings, ExchangeInteractorImpl(repository, component.antifraudHandler), component.limitInteractor,
                    ExchangeValidatorImpl(strings, policy), policy, ExchangeResolverImpl()
                )
            }
        }
        return model.also { it.attach(screen) }
    }
}
