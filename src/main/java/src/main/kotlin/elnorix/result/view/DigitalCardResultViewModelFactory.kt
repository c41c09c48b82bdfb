/*
 * Builds the result screen's view model. It wraps the card repository in
 * DigitalCardRepositoryAdapter and the Google Pay repository in GooglePayDataSource. It takes the
 * audit dependency from the app component's eventBus and passes cardModel and eventId through
 * unchanged. A single navigation context is created per call and given to both the router and the
 * view model.
 */
package elnorix.result.view

import androidx.fragment.app.Fragment
import app.client.di.AppComponent
import app.elnorix.data.DigitalCardRepositoryImpl
import app.elnorix.domain.DigitalCardRepositoryAdapter
import app.elnorix.model.DigitalCardModel
import elnorix.result.state.DigitalCardRouterImpl
import elnorix.result.viewmodel.ResultDigitalCardViewModel
import googlepay.data.GooglePayRepositoryImpl
import googlepay.domain.GooglePayDataSource
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class DigitalCardResultViewModelFactory(
        private val cardModel: DigitalCardModel,
        private val dependencies: DigitalCardRepositoryImpl,
        private val paymentSystemUseCase: GooglePayRepositoryImpl,
        private val appComponent: AppComponent,
        private val eventId: String
) : () -> ResultDigitalCardViewModel {
    /**
     * Each call builds new wrappers, a new router and a new navigation context; the factory itself
     * keeps no state between calls.
     */
    override fun invoke(): ResultDigitalCardViewModel {
        // The same navigation context is shared by the view model and its router
        val navigationContext = ScreenNavigationContext<Fragment>()
        return ResultDigitalCardViewModel(
                cardModel = cardModel,
                digitalCardInteractor = DigitalCardRepositoryAdapter(dependencies),
                googlePayInteractor = GooglePayDataSource(paymentSystemUseCase),
                router = DigitalCardRouterImpl(navigationContext),
                audit = appComponent.eventBus,
                navContext = navigationContext,
                eventId = eventId
        )
    }
}
