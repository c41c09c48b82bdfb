/*
 * Wires a DepositErrorScreen before use by giving it a fresh router, the app component's
 * precondition object as source, and the ErrorModel passed in its arguments.
 */
package deposit.presentation.binding

import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.deposit.model2.ErrorModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.deposit.presentation.view.DepositErrorScreen

object DepositErrorBinder {

    internal fun bind(screen: DepositErrorScreen) {
        val component = screen.get<AppComponent>()
        screen.router = DepositRouterImpl(ScreenNavigationContext())
        // Fails with ClassCastException unless the Koin-provided AppComponent is also an
        // AppComponent2.
        screen.source = (component as AppComponent2).precondition
        val model = screen.arguments?.getParcelable<ErrorModel>("error_data_key")
        // Null arguments and a missing error_data_key both end in the IllegalStateException.
        model?.run { screen.model = this }
                ?: throw IllegalStateException("Not found error model")
    }
}
