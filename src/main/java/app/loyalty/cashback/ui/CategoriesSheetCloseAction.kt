package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

class CategoriesSheetCloseAction(private val screen: CategoriesSheetScreen) : () -> Unit {

    override fun invoke() {
        // Calls the same model.handleAction as CategoriesSheetRetryAction.
        screen.model.handleAction()
    }

}
