package app.client.mobile.android.stories.authorized.transfers.paymentsby.params

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.client.di.ActionRepositoryImpl
import app.config.filter.finance.FinancesFilter
import app.finance.directdebit.interactor.SelectFinanceDirectDebitInteractorImpl
import app.finance.selectaccount.SelectAccountInteractor
import app.realm.RealmProvider
import app.payment.charge.model.PaymentsByParametersViewModel
import app.payments.uin.search.viewmodel.ScreenRouter
import app.ui.util.viewModelOf
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.params.PaymentsByParametersScreen

/** Gives the payment screen its texts and its view model over the charge it was opened with. */
fun initScreen(screen: PaymentsByParametersScreen) {
    val component = screen.getKoin().get<AppComponent>() as AppComponentImpl
    val charges = component.chargePayComponent
    screen.source = component.stringResources
    screen.model = screen.viewModelOf {
        PaymentsByParametersViewModel(
            router = ScreenRouter(ScreenNavigationContext()),
            source = component.stringResources,
            rawPaymentsIfo = screen.arguments?.getParcelable("search_payments_by_data_key"),
            selectFinanceInteractor = SelectFinanceDirectDebitInteractorImpl(
                null, ActionRepositoryImpl(RealmProvider()), FinancesFilter(component.financeRepository, SelectAccountInteractor())
            ),
            limitInteractor = component.limitInteractor,
            chargePaymentInteractor = charges.chargeInteractor(),
            modelsMapper = charges.mapper,
            auditInteractor = component.auditInteractor,
            showAdditional = false,
            otpOptional = 0
        )
    }.apply { attach(screen) }
}
