package app.mobile.core.android.userstories.authorized.mainstory.pelderix

import app.client.di.ActionRepositoryImpl
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.finance.products.ui.pelderix.PeldeRixRouter
import app.mobile.core.android.userstories.authorized.mainstory.pelderix.view.RepaymentState
import app.realm.RealmProvider
import app.pelderix.viewmodel.coroutine.PeldeRixViewModel
import app.ui.util.viewModelOf
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.pelderix.view.PeldeRixScreen

/**
 * Binds early repayment's screen: its texts, and its view model on the loan of the "product_id"
 * argument, the stored accounts and actions, the bank's repayment service and the screen's
 * navigation. The first binding has the bank price the full repayment.
 */
fun PeldeRixScreen.bindDefault() {
    val component = getKoin().get<AppComponent>() as AppComponentImpl
    source = component.screenSource
    model = viewModelOf {
        PeldeRixViewModel(
            requireArguments().getString("product_id").orEmpty(),
            component.billboardClient,
            component.financeRepository,
            ActionRepositoryImpl(RealmProvider()),
            PeldeRixRouter(ScreenNavigationContext())
        )
    }
    model.attach(this)
    if (model.priced.value == null && model.state().value == RepaymentState.Idle) model.onInit(silent = false)
}
