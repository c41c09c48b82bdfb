/*
 * Builds the confirmation view model on demand: each invoke creates its own navigation context and
 * navigator, then passes them on with the stored marker and interactor.
 */
package app.elrifen.confirmation

import app.config.ModuleMarker
import androidx.fragment.app.Fragment
import app.elrifen.confirmation.domain.ElriFenConfirmationInteractor
import app.elrifen.viewmodel.ElriFenConfirmationViewModel
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import velrotra.navigation.SbpNavigator

class ConfirmationViewModelFactory(
    private val screenComponent: ModuleMarker,
    private val params: ElriFenConfirmationInteractor
) : () -> ElriFenConfirmationViewModel{
    override fun invoke(): ElriFenConfirmationViewModel {

        // A new context on every call, so each view model gets its own navigation state.
        val navContext = ScreenNavigationContext<Fragment>()
        val navigator = SbpNavigator(navContext)

        return ElriFenConfirmationViewModel(screenComponent, navigator, params)
    }
}
