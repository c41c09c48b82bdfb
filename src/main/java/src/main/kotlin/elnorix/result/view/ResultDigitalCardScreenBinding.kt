/*
 * Wires a ResultDigitalCardScreen to its dependencies. It resolves AppComponent through Koin and
 * sets the screen's string source. It then obtains the screen's view model through a factory built
 * on fresh card and Google Pay repositories and opens the screen on it. Last, it fetches the
 * shared view model from the hosting activity.
 */
package elnorix.result.view

import app.client.di.AppComponent
import app.elnorix.data.DigitalCardRepositoryImpl
import app.elnorix.model.DigitalCardModel
import app.ui.util.viewModelProvider
import elnorix.result.viewmodel.ResultDigitalCardViewModel
import googlepay.data.GooglePayRepositoryImpl
import app.config.googlepay.support.ResultDigitalCardViewModel as ResultDigitalCardScreenViewModel
import org.koin.android.ext.android.get
import ru.teltarel.mbdg.android.userstories.authorized.productstory.elnorix.presentation.result.view.ResultDigitalCardScreen

internal fun bind(screen: ResultDigitalCardScreen, cardModel: DigitalCardModel, eventId: String) {
    // screen.get() resolves AppComponent from Koin, so it must be registered there before bind
    // runs.
    val appComponent: AppComponent = screen.get()
    screen.source = appComponent.strings
    // This is the screen's own view model type, not the aliased ResultDigitalCardScreenViewModel
    // from app.config.googlepay.support.
    screen.digitalCardViewModel = screen.viewModelProvider<ResultDigitalCardViewModel>(
            factory = DigitalCardResultViewModelFactory(
                    cardModel,
                    DigitalCardRepositoryImpl(appComponent.digitalCardApi),
                    GooglePayRepositoryImpl(appComponent.googlePayApi),
                    appComponent,
                    eventId
            )
    )
    // The view model is assigned first because the screen's handlers read it through
    // digitalCardViewModel.
    screen.digitalCardViewModel.openScreen(screen)
    // This view model is scoped to the hosting activity
    screen.sharedViewModel = screen.requireActivity().viewModelProvider<ResultDigitalCardScreenViewModel>(
            factory = ResultViewModelFactory
    )
}
