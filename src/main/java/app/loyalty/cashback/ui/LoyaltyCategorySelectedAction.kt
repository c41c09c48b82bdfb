/*
 * Callback taking a Category that forwards the user's choice to the cashback model's
 * selectCategory, with no checks of its own.
 */
package app.loyalty.cashback.ui

import app.loyalty.bonus.model.Category
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.LoyaltyCashbackScreen

class LoyaltyCategorySelectedAction(
    private val screen: LoyaltyCashbackScreen
) : (Category) -> Unit {

    override fun invoke(category: Category) {
        screen.model.selectCategory(category)
    }

}
