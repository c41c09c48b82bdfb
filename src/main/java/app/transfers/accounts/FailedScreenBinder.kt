/*
 * Wires a FailedScreen to its dependencies. It fetches the AppComponent from Koin through the
 * screen, then takes its screenSource and a FailedViewModel built around the session's rate-app
 * interactor. Both are assigned to the screen. The casts to AppComponentImpl throw if Koin
 * supplies another implementation.
 */
package app.transfers.accounts

import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.client.di.SessionConfigHolder
import app.ui.util.viewModelOf
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.transfers.FailedScreen

fun bind(screen: FailedScreen) {

    val component = screen.get<AppComponent>()
    val screenSource = (component as AppComponentImpl).screenSource

    val state = screen.viewModelOf<FailedViewModel> {
        FailedViewModel(
            ((component as AppComponentImpl).sessionConfig as SessionConfigHolder).rateAppInteractor()
        )
    }

    screen.source = screenSource
    screen.viewModel = state

}
