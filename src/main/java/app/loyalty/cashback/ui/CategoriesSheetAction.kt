package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

/**
 * The footer's save: shows the saving and saves the choice under a new idempotence key.
 */
class CategoriesSheetAction(private val screen: CategoriesSheetScreen) : () -> Unit {
    override fun invoke() {
        screen.showLoading()
        screen.model.launchWithIdempotenceKey("")
    }
}
