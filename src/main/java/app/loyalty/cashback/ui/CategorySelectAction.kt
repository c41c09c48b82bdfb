package app.loyalty.cashback.ui

import android.view.View

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

class CategorySelectAction(private val screen: CategoriesSheetScreen, private val categoryId: String) :
    (View) -> Unit {
    /**
     * Runs in order: notify the screen, select in the model, then dismiss any dialog that is
     * shown.
     */
    override fun invoke(p1: View) {
        screen.onCategoryClick()
        screen.getModel().selectCategory(categoryId)
        screen.getShownDialog()?.dismiss()
    }
}
