package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

class CategoriesSheetRetryAction(private val screen: CategoriesSheetScreen) : () -> Unit {

    /**
     * Retry calls the same model.handleAction as CategoriesSheetCloseAction.
     */
    override fun invoke() {
        screen.model.handleAction()
    }

}
