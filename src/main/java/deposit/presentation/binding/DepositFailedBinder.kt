/*
 * Wires a DepositFailedScreen with a fresh DepositRouterImpl and the app component's precondition
 * object; unlike the error screen it reads no arguments.
 */
package deposit.presentation.binding

import app.client.di.AppComponent
import app.client.di.AppComponent2
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.deposit.presentation.view.DepositFailedScreen

object DepositFailedBinder {

    internal fun bind(screen: DepositFailedScreen) {
        val appComponent = screen.get<AppComponent>() as AppComponent2
        // Despite its name, this value is the precondition object and goes to screen.source, not
        // screen.router.
        val router = appComponent.precondition
        screen.router = DepositRouterImpl(ScreenNavigationContext())
        screen.source = router
    }

}
