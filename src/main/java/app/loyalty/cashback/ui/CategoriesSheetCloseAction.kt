package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

class CategoriesSheetCloseAction(private val screen: CategoriesSheetScreen) : () -> Unit {

    override fun invoke() {
        // The footer's close: the sheet goes back.
        screen.model.navigateBack()
    }

}
