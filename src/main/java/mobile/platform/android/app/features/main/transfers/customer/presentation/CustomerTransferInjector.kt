package mobile.platform.android.app.features.main.transfers.customer.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import app.cards.mapping.CreatorViewModelFactory
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.template.data.TemplateDataModel
import app.transfer.interactor.ExecErrorMapper
import app.transfer.interactor.ExecMapper
import app.transfer.interactor.PayErrorMapper
import app.transfer.interactor.PayMapper
import app.transfer.interactor.RbAccountInteractorImpl
import app.transfer.interactor.model.Authorization
import app.transfers.betweenaccounts.repository.BetweenAccountsRepositoryImpl
import deposit.presentation.binding.DepositScreenBinder
import java.util.WeakHashMap
import lib.bank.mobile.app.stories.authorized.transfers.customer.screen.CustomerTransferExecModel
import mobile.bank.client.app.stories.authorized.transfers.customer.presentation.CustomerTransferModel
import mobile.banking.client.android.features.actions.viewmodel.ActionsViewModel
import org.koin.android.ext.android.getKoin
import payment.request.builder.PaymentRequestBuilder
import payment.request.builder.mapper.TemplateEditedParamsMapper
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.customertransfer.presentation.CustomerTransferAccountScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.customertransfer.presentation.CustomerTransferExecScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.customertransfer.presentation.CustomerTransferOtpScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.customertransfer.presentation.CustomerTransferScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.customertransfer.presentation.CustomerTransferSelectAccountScreen
import transfer.presentation.Router
import transfer.presentation.TransferPresenter

/**
 * Wires the transfer to another client: one [TransferPresenter] (and its [Router]) kept for the
 * customer_transfer_graph, on the bank's account payments, and the graph's account selection.
 */
object CustomerTransferInjector {

    private val routers = WeakHashMap<TransferPresenter, Router>()

    private fun Fragment.component() = getKoin().get<AppComponent>() as AppComponentImpl

    /** The graph's presenter, with the template the graph was opened with (if any); [screen] navigates for it while started. */
    fun providePresenter(screen: Fragment): TransferPresenter {
        val component = screen.component()
        val presenter by screen.navGraphViewModels<TransferPresenter>(R.id.customer_transfer_graph) {
            CreatorViewModelFactory {
                val builder = PaymentRequestBuilder()
                val template = screen.arguments?.get("template") as? TemplateDataModel
                val router = Router(ScreenNavigationContext())
                TransferPresenter(
                    template?.let(builder::buildRequest), component.stringResources, router, interactor(component),
                    component.limitInteractor, component.limitValidator, builder, component.auditInteractor
                ).also { routers[it] = router }
            }
        }
        routers[presenter]?.attach(screen)
        return presenter
    }

    private fun interactor(component: AppComponentImpl) = RbAccountInteractorImpl(
        BetweenAccountsRepositoryImpl(
            component.billboardClient.accountPayService, PayMapper(), PayErrorMapper(), ExecMapper(), ExecErrorMapper(), TemplateEditedParamsMapper()
        )
    )

    fun inject(screen: CustomerTransferScreen) {
        val component = screen.component()
        screen.source = component.stringResources
        screen.presenter = providePresenter(screen)
        screen.selectModel = DepositScreenBinder.provideDepositViewModel(screen, component)
    }

    /** The recipient step's model hands the client found to the graph's presenter. */
    fun inject(screen: CustomerTransferAccountScreen) {
        val component = screen.component()
        val presenter = providePresenter(screen)
        screen.source = component.stringResources
        screen.model = ViewModelProvider(screen, CreatorViewModelFactory {
            CustomerTransferModel(component.stringResources, interactor(component), presenter)
        }).get(CustomerTransferModel::class.java).also { it.attach(screen) }
        screen.actions = ViewModelProvider(screen).get(ActionsViewModel::class.java)
    }

    /** The confirmation executes the payment of the graph's presenter. */
    fun inject(screen: CustomerTransferExecScreen) {
        val component = screen.component()
        val presenter = providePresenter(screen)
        screen.source = component.stringResources
        screen.model = ViewModelProvider(screen, CreatorViewModelFactory {
            CustomerTransferExecModel(presenter, interactor(component), component.stringResources)
        }).get(CustomerTransferExecModel::class.java).also { it.attach(screen) }
    }

    /** The SMS code's step executes the graph's payment with the code for the authorization it is opened with. */
    fun inject(screen: CustomerTransferOtpScreen) {
        val component = screen.component()
        val presenter = providePresenter(screen)
        val authorization = screen.requireArguments().getParcelable<Authorization>(CustomerTransferOtpViewModel.AUTHORIZATION)!!
        screen.source = component.stringResources
        screen.model = ViewModelProvider(screen, CreatorViewModelFactory {
            CustomerTransferOtpViewModel(presenter, interactor(component), component.stringResources, authorization)
        }).get(CustomerTransferOtpViewModel::class.java).also { it.attach(screen) }
    }

    internal fun inject(screen: CustomerTransferSelectAccountScreen) = DepositScreenBinder.bindScreen(screen)
}
