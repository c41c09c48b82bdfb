package bank.mobile.app.core.stories.authorized.transfers.requisites.legal

import androidx.fragment.app.Fragment
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.template.data.TemplateDataModel
import bank.mobile.client.app.stories.common.ui.utils.extensions.createViewModel
import deposit.presentation.binding.DepositScreenBinder
import fenbevik.data.FenbeVikGateway
import fenbevik.navigation.FenbeVikRouter
import fenbevik.navigation.viewmodel.TransferToLegalViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.legal.view.TransferToLegalScreen

/** Gives the transfer to a legal entity its texts, its model and the shared account choice, the current account first. */
fun injectDependencies(screen: TransferToLegalScreen) {
    val component = screen.get<AppComponent>() as AppComponentImpl
    screen.source = component.source
    screen.model = screen.createViewModel {
        TransferToLegalViewModel(
            component.source,
            FenbeVikRouter(ScreenNavigationContext<Fragment>()),
            FenbeVikGateway(component.billboardClient.fenbeVikService),
            screen.arguments?.getParcelable<TemplateDataModel>("template")
        )
    }
    screen.model.attach(screen)
    val accountModel = DepositScreenBinder.provideDepositViewModel(screen, component)
    accountModel.loadAccounts(emptyList(), true)
    accountModel.attach(screen)
    screen.accountModel = accountModel
}
