/*
 * Click handler with no arguments that hands retry entirely to the screen's reload method.
 */
package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

class CategoriesSheetRetryAction(private val screen: CategoriesSheetScreen) : () -> Unit {

    /**
     * Retry loads the sheet's categories again.
     */
    override fun invoke() {
        screen.reload()
    }

}
