package app.finance.products.ui.pelderix

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.finance.products.ui.pelderix.model.ConfirmationArgs
import app.fragment.FragmentAware
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation

/** Where early repayment goes: back to the loan, to the first tab's root, or to the confirmation. */
class PeldeRixRouter(val scope: ScreenNavigationContext<Fragment>) : FragmentAware<Fragment> {

    override fun attach(context: Fragment) = scope.attach(context)

    fun back() = scope.runNavigation { it.popBackStack() }

    fun backToRoot() = scope.runNavigation { it.popBackStack(R.id.main_screen, false) }

    fun showConfirmation(args: ConfirmationArgs) = scope.runNavigation {
        it.navigate(R.id.pelderix_confirmation_screen, androidx.core.os.bundleOf(CONFIRMATION_ARGS to args))
    }

    companion object {
        const val CONFIRMATION_ARGS = "confirmation_args"
    }
}

/** Closes the confirmation and the repayment screen under it, back to the loan. */
object ResetStateAction : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack(R.id.pelderix_screen, true)
    }
}
