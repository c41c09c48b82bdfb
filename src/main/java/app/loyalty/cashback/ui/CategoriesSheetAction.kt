package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

/**
 * Exposed as a () -> Unit so the screen model's retry can be passed as a callback.
 */
class CategoriesSheetAction(private val screen: CategoriesSheetScreen) : () -> Unit {
    override fun invoke() {
        screen.getModel().onRetryClick()
    }
}
