package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.di

import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import app.cards.mapping.CreatorViewModelFactory
import app.client.di.AccountPayComponent
import app.client.di.AppComponent
import app.client.di.ActionRepositoryImpl
import app.realm.RealmProvider
import app.client.di.AppComponentImpl
import app.config.filter.finance.FinancesFilter
import app.finance.directdebit.interactor.SelectFinanceDirectDebitInteractorImpl
import app.finance.selectaccount.SelectAccountInteractor
import app.moneytransfer.betweenaccounts.interactor.BetweenAccountsInteractorImpl
import app.template.data.TemplateDataModel
import app.transfer.interactor.ExecErrorMapper
import app.transfer.interactor.ExecMapper
import app.transfer.interactor.PayErrorMapper
import app.transfer.interactor.PayMapper
import deposit.presentation.binding.DepositScreenBinder
import org.koin.android.ext.android.getKoin
import selectaccount.presentation.viewmodel.SelectAccountViewModel
import payment.request.builder.mapper.TemplateEditedParamsMapper
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.view.BetweenMyAccountsScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.betweenmyaccounts.presentation.viewmodel.BetweenMyAccountsViewModel

/**
 * Gives the transfer between own accounts its texts, the accounts' pair (kept for the flow's graph)
 * and its model on the bank's account payments, with the template it was opened from, if any.
 */
fun injectDependencies(screen: BetweenMyAccountsScreen) {
    val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
    val strings = component.stringResources
    screen.source = strings
    val template = screen.arguments?.getParcelable<TemplateDataModel>("template")
    // A template's accounts are the pair shown first.
    fun detail(name: String) = template?.details?.firstOrNull { it.name == name }?.value
    screen.selectModel = provideSelectModel(screen, component, detail("payerAccCode"), detail("payeeAccCode"))
    screen.model = provideModel(screen, component, template)
}

/** The accounts' pair of the flow's graph, [from] and [to] (account codes) shown first. */
fun provideSelectModel(screen: Fragment, component: AppComponentImpl, from: String?, to: String?): SelectAccountViewModel =
    DepositScreenBinder.provideDepositViewModel(screen, component).also {
        it.loadPair(
            SelectFinanceDirectDebitInteractorImpl(null, ActionRepositoryImpl(RealmProvider()), FinancesFilter(component.financeRepository, SelectAccountInteractor())),
            from, to
        )
    }

/** The transfer's model, kept for its graph, so that its SMS step confirms the same payment. */
fun provideModel(screen: Fragment, component: AppComponentImpl, template: TemplateDataModel?): BetweenMyAccountsViewModel {
    val strings = component.stringResources
    val model by screen.navGraphViewModels<BetweenMyAccountsViewModel>(R.id.betweenMyAccountsGraph) {
        CreatorViewModelFactory {
            val payments = AccountPayComponent(
                strings, component.billboardClient.accountPayService, PayMapper(), PayErrorMapper(), ExecMapper(), ExecErrorMapper(), TemplateEditedParamsMapper()
            )
            BetweenMyAccountsViewModel(strings, payments.interactor() as BetweenAccountsInteractorImpl, component.limitInteractor, component.limitValidator, template,
                component.antifraudHandler, component.auditInteractor)
        }
    }
    return model.also { it.attach(screen) }
}
