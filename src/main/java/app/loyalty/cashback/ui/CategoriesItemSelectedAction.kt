/*
 * Forwards a chosen cashback category from the categories sheet to the sheet's model, which
 * toggles that item.
 */
package app.loyalty.cashback.ui

import app.loyalty.cashback.model.CashbackCategory
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

class CategoriesItemSelectedAction(private val screen: CategoriesSheetScreen) : (CashbackCategory) -> Unit {

    override fun invoke(item: CashbackCategory) {
        screen.model.toggleItem(item)
    }

}
