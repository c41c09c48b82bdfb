package app.loyalty.cashback.ui

import android.view.View

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

class CategorySelectAction(private val screen: CategoriesSheetScreen, private val categoryId: String) :
    (View) -> Unit {
    /**
     * The save error's retry, in order: show the saving, save again under the same key
     * ([categoryId]), then dismiss any dialog that is shown.
     */
    override fun invoke(p1: View) {
        screen.showLoading()
        screen.model.launchWithIdempotenceKey(categoryId)
        screen.errorDialog?.dismiss()
    }
}
