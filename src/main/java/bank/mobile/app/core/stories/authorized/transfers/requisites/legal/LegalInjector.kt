package bank.mobile.app.core.stories.authorized.transfers.requisites.legal

import androidx.fragment.app.Fragment
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.template.data.PayerInfo
import app.template.data.TemplateDataModel
import bank.mobile.client.app.stories.common.ui.utils.extensions.createViewModel
import deposit.presentation.binding.DepositScreenBinder
import fenbevik.data.FenbeVikGateway
import fenbevik.navigation.FenbeVikRouter
import fenbevik.navigation.viewmodel.TransferToLegalViewModel
import org.koin.android.ext.android.get
import payment.request.builder.PaymentRequestBuilder
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.legal.view.TransferToLegalScreen

/** Gives the transfer to a legal entity its texts, its model and the shared account choice, the template's payer or the current account first. */
fun injectDependencies(screen: TransferToLegalScreen) {
    val component = screen.get<AppComponent>() as AppComponentImpl
    val template = screen.arguments?.getParcelable<TemplateDataModel>("template")
    screen.source = component.source
    screen.model = screen.createViewModel {
        TransferToLegalViewModel(
            component.source,
            FenbeVikRouter(ScreenNavigationContext<Fragment>()),
            FenbeVikGateway(component.billboardClient.fenbeVikService),
            template
        )
    }
    screen.model.attach(screen)
    val accountModel = DepositScreenBinder.provideDepositViewModel(screen, component)
    // As the private transfer's bind: the template's payer is taken once, before any account is chosen.
    val payer = template?.takeIf { accountModel.state.value == null }?.let { PaymentRequestBuilder().buildRequest(it).details?.source as? PayerInfo.Account }
    accountModel.loadAccounts(emptyList(), true)
    accountModel.accounts.firstOrNull { payer != null && it.accountCode == payer.payerAccCode }?.let(accountModel::selectAccount)
    accountModel.attach(screen)
    screen.accountModel = accountModel
}
