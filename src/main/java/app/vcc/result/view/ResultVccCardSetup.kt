/*
 * Wires the result screen to its dependencies: it pulls the app component from Koin, sets the
 * screen's string source, and obtains a fragment-scoped result view model and an activity-scoped
 * digital card view model, each built by CreatorFactory from a creator function.
 */
package app.vcc.result.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import org.koin.android.ext.android.get
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import googlepay.data.GooglePayRepositoryImpl
import ru.teltarel.mbdg.android.digitalcard.shared.ResultDigitalCardViewModel
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.model.CardModel
import app.vcc.result.viewmodel.ResultVccCardViewModel
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.result.view.ResultVccCardScreen

fun setUp(screen: ResultVccCardScreen, cardModel: CardModel, eventId: String) {
    // The cast fails if Koin holds a different AppComponent implementation.
    val appComponent = screen.get<AppComponent>() as AppComponentImpl
    with(screen) {
        source = appComponent.strings

        val googlePayInteractor = GooglePayRepositoryImpl(appComponent.googlePayApi)

        viewModel =
            ViewModelProviders.of(this,
                CreatorFactory(ResultVccCardViewModelFactory(this, cardModel, googlePayInteractor, eventId))
            )[ResultVccCardViewModel::class.java]
        // This relies on viewModel being assigned above; it hands the fragment to the router.
        viewModel.attach(screen)

        // Because this instance is scoped to the activity, other fragments of the same activity
        // share it.
        digitalCardViewModel = ViewModelProviders.of(requireActivity(), CreatorFactory(PaymentInfoFactory))[ResultDigitalCardViewModel::class.java]
    }
}

// Adapts a creator function to the factory expected by ViewModelProviders.
private class CreatorFactory(val creator: () -> ViewModel) : ViewModelProvider.Factory {
    /**
     * The provider calls the creator only when it has no stored instance; modelClass is ignored,
     * so the creator must return the requested type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
}
