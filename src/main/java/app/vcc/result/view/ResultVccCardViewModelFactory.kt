/*
 * Builds the result view model on demand for CreatorFactory, wrapping the Google Pay repository in
 * the data source the view model expects and giving it a GooglePayNavigator as its router.
 */
package app.vcc.result.view

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import googlepay.data.GooglePayRepositoryImpl
import googlepay.domain.GooglePayDataSource as GooglePayApiImpl
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.model.CardModel
import app.vcc.residence.state.GooglePayNavigator
import app.vcc.result.viewmodel.ResultVccCardViewModel
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.result.view.ResultVccCardScreen

class ResultVccCardViewModelFactory(
    val screen: ResultVccCardScreen,
    val cardModel: CardModel,
    val googlePayInteractor: GooglePayRepositoryImpl,
    val eventId: String
    ) : Lambda<ResultVccCardViewModel>(0), () -> ResultVccCardViewModel {

    override fun invoke(): ResultVccCardViewModel {
        // Each created view model gets its own new navigation context.
        val context = ScreenNavigationContext<Fragment>()
        return ResultVccCardViewModel(cardModel = cardModel,
            googlePayInteractor = GooglePayApiImpl(googlePayInteractor),
            router = GooglePayNavigator(context, (screen.requireActivity() as? MainActivity)?.navigationCallback),
            eventId =eventId)
    }
}
