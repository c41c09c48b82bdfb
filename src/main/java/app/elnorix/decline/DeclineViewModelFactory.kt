/*
 * Creates a decline view model whose FragmentRouter wraps a fresh navigation context; each call
 * makes a new one.
 */
package app.elnorix.decline

import androidx.fragment.app.Fragment
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

// создание viewModel
class DeclineViewModelFactory(
    private val errorCode: String
) : () -> DeclineViewModel {

    override fun invoke(): DeclineViewModel {
        val navContext = ScreenNavigationContext<Fragment>()
        return DeclineViewModel(
            errorCode,
            FragmentRouter(navContext)
        )
    }
}
