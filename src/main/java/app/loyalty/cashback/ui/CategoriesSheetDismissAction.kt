/*
 * Click listener that ignores the clicked view and dismisses the categories sheet screen itself.
 */
package app.loyalty.cashback.ui

import android.view.View

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

class CategoriesSheetDismissAction(private val screen: CategoriesSheetScreen) : (View) -> Unit {
    override fun invoke(it: View) {
        screen.dismiss()
    }
}
