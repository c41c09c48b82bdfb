package fenbevik.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.client.di.AppComponent
import bank.mobile.client.app.stories.authorized.transfers.accounts.data.model.PayData
import bank.mobile.client.app.stories.authorized.transfers.accounts.select.AccountInteractor
import selectaccount.presentation.viewmodel.SelectAccountViewModel
import bank.mobile.client.app.stories.authorized.transfers.requisitepay.navigation.transfer.CardSource
import app.template.data.PayerInfo
import app.template.data.TemplateDataModel
import bank.mobile.client.app.stories.common.ui.utils.extensions.createViewModel
import bank.mobile.client.app.viewmodel.ViewModelFactory
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.private_.view.TransferToPrivateScreen

/**
 * Wires the transfer screen to its view model, its source and the account selection model. The
 * template argument may be absent.
 */
fun bind(screen: TransferToPrivateScreen) {
    val component = screen.get<AppComponent>()
    val source = component.source
    val transferStates = component.transferStates
    val template = screen.arguments?.getParcelable<TemplateDataModel>("template")
    val model = screen.createViewModel {
        val nav = ScreenNavigationContext<Fragment>()
        val router = FenbeVikRouter(nav)
        val limits = component.limits
        CardSource(
            source,
            router,
            limits.limitsInteractor,
            limits.limitsRepository,
            transferStates.interactor,
            PayData(component.finance.accountsRepository(), component.filters.financesFilter()),
            transferStates.audit,
            component.auditMapper,
            transferStates.transferMapper,
            component.payments.requestCreator,
            template
        )
    }
    model.attach(screen)
    screen.setModel(model)

    screen.setSource(source)

    val dependencies = screen.get<AppComponent>()
    // The template is only used to preselect the payer account. With no template, or a payer that
    // is not an account, no account is preselected.
    val templateElements = template?.let { dependencies.payments.requestCreator.buildRequest(it) }
    val account = templateElements?.payer?.source as? PayerInfo.Account

    // The account selection view model is shared within the parent navigation graph.
    val parent = screen.findNavController().currentDestination?.parent?.id
        ?: throw IllegalStateException("Partial navigation parent")
    // The model is created lazily on first access, here at attach. Screens in the same parent
    // graph get the same instance, so the factory does not run again for them.
    val accountModel by screen.navGraphViewModels<SelectAccountViewModel>(parent) {
        ViewModelFactory {
            val payData = PayData(dependencies.finance.accountsRepository(), dependencies.filters.financesFilter())
            SelectAccountViewModel(payData, AccountInteractor(), account?.payerAccCode)
        }
    }
    accountModel.attach(screen)
    screen.setAccountModel(accountModel)
}
