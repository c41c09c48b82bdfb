package app.core.mobile.android.userstories.authorized.replenishmentcredit.presentation

import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import app.cards.mapping.CreatorViewModelFactory
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.finance.navigation.ReplenishmentCreditNavigation
import app.replenishment.credit.coroutines.ScreenModel
import credit.pay.repository.CreditPayRepositoryImpl
import deposit.presentation.binding.DepositScreenBinder
import org.koin.android.ext.android.getKoin
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.replenishmentcredit.presentation.view.ReplenishmentCreditConfirmScreen
import ru.teltarel.mbdg.android.userstories.authorized.replenishmentcredit.presentation.view.ReplenishmentCreditOtpScreen
import ru.teltarel.mbdg.android.userstories.authorized.replenishmentcredit.presentation.view.ReplenishmentCreditScreen

/** Gives a credit's top-up screens their texts and the top-up's model, kept for the top-up's graph. */
object DiInjector {

    val injector: DiInjector
        get() = this

    private fun Fragment.component() = getKoin().get<AppComponent>() as AppComponentImpl

    /** The graph's model; the form's screen, which the credit's page opened with the params, creates it. */
    private fun model(screen: Fragment): ScreenModel {
        val component = screen.component()
        val model by screen.navGraphViewModels<ScreenModel>(R.id.replenishmentCreditGraphId) {
            CreatorViewModelFactory {
                ScreenModel(
                    screen.requireArguments().getParcelable(ReplenishmentCreditNavigation.OPEN_PARAMS_REPLENISHMENT_CREDIT)!!,
                    CreditPayRepositoryImpl(component.billboardClient.creditPayService),
                    component.stringResources,
                    ScreenNavigationContext()
                )
            }
        }
        return model.also { it.attach(screen) }
    }

    /** The form also gets the accounts it may be paid from, the first one chosen. */
    fun inject(screen: ReplenishmentCreditScreen) {
        val component = screen.component()
        screen.source = component.stringResources
        screen.model = model(screen)
        screen.accountModel = DepositScreenBinder.provideDepositViewModel(screen, component)
        if (screen.accountModel.state.value == null) screen.accountModel.loadAccounts(emptyList(), true)
    }

    fun inject(screen: ReplenishmentCreditConfirmScreen) {
        screen.source = screen.component().stringResources
        screen.model = model(screen)
    }

    fun inject(screen: ReplenishmentCreditOtpScreen) {
        screen.source = screen.component().stringResources
        screen.model = model(screen)
    }
}
