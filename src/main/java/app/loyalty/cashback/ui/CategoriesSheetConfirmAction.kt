package app.loyalty.cashback.ui

import android.view.View

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

class CategoriesSheetConfirmAction(private val screen: CategoriesSheetScreen) : (View) -> Unit {
    /**
     * Confirms in the model first; dismissing does nothing when no dialog is shown.
     */
    override fun invoke(p1: View) {
        screen.getModel().onConfirmClick()
        screen.getShownDialog()?.dismiss()
    }
}
