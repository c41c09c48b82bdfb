/*
 * Opens the category dialog on the sheet screen for the category passed in; the model is not
 * touched here.
 */
package app.loyalty.cashback.ui

import app.loyalty.cashback.model.CashbackCategory
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

class CategoriesSheetItemAction(private val screen: CategoriesSheetScreen) : (CashbackCategory) -> Unit {

    override fun invoke(item: CashbackCategory) {
        screen.showCategoryDialog(item)
    }

}
