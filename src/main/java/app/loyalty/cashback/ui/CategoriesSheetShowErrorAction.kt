/*
 * Shows an error in the screen's context with the errorMessage taken from its source, which must
 * be a StringResources or the cast throws.
 */
package app.loyalty.cashback.ui

import app.ui.util.ViewUtils
import app.config.StringResources
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

class CategoriesSheetShowErrorAction(private val screen: CategoriesSheetScreen) : () -> Unit {

    override fun invoke() {
        ViewUtils.showError(screen.requireContext(), (screen.source as StringResources).errorMessage)
    }

}
