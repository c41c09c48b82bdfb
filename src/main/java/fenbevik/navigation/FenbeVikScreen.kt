/*
 * Wires a TransferToPrivateScreen to its collaborators. It builds the transfer view model with a
 * fresh router and navigation context, attaches it, and hands it to the screen. It then sets up
 * the shared account-selection model and, on the first bind, preselects the payer account taken
 * from an optional template argument. Both models receive the screen through attach after they are
 * created.
 */
package fenbevik.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.client.di.AppComponent
import app.analytics.mapper.AuditEventMapper
import app.client.di.ActionRepositoryImpl
import app.client.di.AppComponentImpl
import app.config.filter.finance.FinancesFilter
import app.finance.directdebit.interactor.SelectFinanceDirectDebitInteractorImpl
import app.finance.selectaccount.SelectAccountInteractor
import app.realm.RealmProvider
import fenbevik.audit.FenbeVikAudit
import fenbevik.data.FenbeVikGateway
import payment.request.builder.PaymentRequestBuilder
import deposit.presentation.binding.DepositScreenBinder
import fenbevik.navigation.viewmodel.TransferToPrivateViewModel as CardSource
import app.template.data.PayerInfo
import app.template.data.TemplateDataModel
import bank.mobile.client.app.stories.common.ui.utils.extensions.createViewModel
import app.cards.mapping.ViewModelFactory
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.private_.view.TransferToPrivateScreen

fun bind(screen: TransferToPrivateScreen) {
    // The cast throws ClassCastException if the injected AppComponent is not an AppComponentImpl,
    // whose source and interactors are needed below.
    val component = screen.get<AppComponent>() as AppComponentImpl
    val source = component.source
    // Null when the screen has no arguments or no template entry; every template-derived step
    // below then ends with no preselection.
    val template = screen.arguments?.getParcelable<TemplateDataModel>("template")
    // Each run of this factory lambda creates a new ScreenNavigationContext and FenbeVikRouter,
    // and the router is held only by the view model built here.
    val model = screen.createViewModel {
        val nav = ScreenNavigationContext<Fragment>()
        val router = FenbeVikRouter(nav)
        CardSource(
            source,
            router,
            component.limitInteractor,
            component.limitValidator,
            FenbeVikGateway(component.billboardClient.fenbeVikService),
            SelectFinanceDirectDebitInteractorImpl(null, ActionRepositoryImpl(RealmProvider()), FinancesFilter(component.financeRepository, SelectAccountInteractor())),
            FenbeVikAudit(component.auditInteractor),
            AuditEventMapper(),
            PaymentRequestBuilder(),
            template
        )
    }
    model.attach(screen)
    screen.model = model

    screen.source = source

    val dependencies = screen.get<AppComponent>()
    // The request is built from the template only to read its payer. A payer that is not a
    // PayerInfo.Account yields null, and then nothing is preselected.
    val templateElements = template?.let { PaymentRequestBuilder().buildRequest(it) }
    val account = templateElements?.details?.source as? PayerInfo.Account

    // The account selection view model is shared within the parent navigation graph, so the
    // picker's choice reaches the form.
    val accountModel = DepositScreenBinder.provideDepositViewModel(screen, dependencies)
    // Only the first bind, before any account is chosen, takes the template's payer: a view made again keeps the user's choice.
    val payer = account?.takeIf { accountModel.state.value == null }
    // Runs before the lookup below, which searches the accounts list as it stands after this call.
    accountModel.loadAccounts(emptyList(), true)
    // Picks the first loaded account whose code matches the payer's. When none matches,
    // selectAccount is not called and the model's current selection stands.
    accountModel.accounts.firstOrNull { it.accountCode == payer?.payerAccCode }?.let(accountModel::selectAccount)
    accountModel.attach(screen)
    screen.accountModel = accountModel
}
