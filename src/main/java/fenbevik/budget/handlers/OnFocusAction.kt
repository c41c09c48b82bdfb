package fenbevik.budget.handlers

import android.view.View
import androidx.navigation.fragment.findNavController
import fenbevik.navigation.SelectAccountNavigation
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen

class OnFocusAction(private val screen: TransferToBudgetFormScreen) : Function1<View, Unit> {
    /**
     * Drops input focus and the keyboard, then opens the choice of the account the money comes from.
     */
    override fun invoke(v: View) {
        screen.activity?.let { hideKeyboard(it) }
        SelectAccountNavigation(screen.findNavController())
    }
}
