package app.deposit.replenish

import androidx.fragment.app.Fragment
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.deposit.data.FinanceFeature
import app.deposit.data.ReplenishDepositInteractor
import app.ui.util.viewModelOf
import org.koin.android.ext.android.getKoin
import replenish.deposit.presenter.ReplenishDepositPresenter
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.deposit.otp.ReplenishDepositOtpScreen
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.deposit.presentation.ReplenishDepositScreen

/**
 * Wires the deposit top-up's screens: the form, opened with the deposit's "ACCOUNT_CODE" and its smallest
 * contribution ("PARAM_AMOUNT"), and the SMS confirmation of the transfer handed to it under "data_key".
 */
object ReplenishDepositInjector {

    private fun Fragment.component() = getKoin().get<AppComponent>() as AppComponentImpl

    private fun interactor(app: AppComponentImpl) =
        ReplenishDepositInteractor(app.financeRepository, app.billboardClient.depositService, FinanceFeature(app.financeFeatures))

    fun inject(screen: ReplenishDepositScreen) {
        val app = screen.component()
        val arguments = screen.requireArguments()
        screen.source = app.source
        screen.model = screen.viewModelOf {
            ReplenishDepositViewModel(
                app.source,
                interactor(app),
                app.limitInteractor,
                app.limitValidator,
                ReplenishDepositNavigator(ScreenNavigationContext()),
                TransferValidator(app.source),
                DepositModelMapper(),
                arguments.getString("ACCOUNT_CODE"),
                arguments.getString("PARAM_AMOUNT")
            )
        }
        screen.model.attach(screen)
    }

    fun inject(screen: ReplenishDepositOtpScreen) {
        val app = screen.component()
        screen.source = app.source
        screen.model = screen.viewModelOf {
            ReplenishDepositPresenter(
                app.source,
                interactor(app),
                ReplenishDepositNavigator(ScreenNavigationContext()),
                screen.requireArguments().getParcelable("data_key"),
                DepositModelMapper()
            )
        }
        screen.model.attach(screen)
    }
}
