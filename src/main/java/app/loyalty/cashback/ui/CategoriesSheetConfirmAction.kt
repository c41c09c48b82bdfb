package app.loyalty.cashback.ui

import android.view.View

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

class CategoriesSheetConfirmAction(private val screen: CategoriesSheetScreen) : (View) -> Unit {
    /**
     * The save error's cancel: the sheet goes back; dismissing does nothing when no dialog is shown.
     */
    override fun invoke(p1: View) {
        screen.model.navigateBack()
        screen.errorDialog?.dismiss()
    }
}
