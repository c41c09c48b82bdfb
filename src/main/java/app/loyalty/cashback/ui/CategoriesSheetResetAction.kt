/*
 * Puts the sheet into its loading look first, then asks the model to load categories with a null
 * argument.
 */
package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

class CategoriesSheetResetAction(private val screen: CategoriesSheetScreen) : () -> Unit {

    override fun invoke() {
        screen.showLoading()
        screen.model.loadCategories(null)
    }

}
