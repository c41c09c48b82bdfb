package app.loyalty.cashback.ui

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

class CategoriesSheetDismissRunnable(
    private val screen: CategoriesSheetScreen
) : Runnable {

    /**
     * Starts the preloader held by screen.holder when run, not when constructed.
     */
    override fun run() {

        screen.holder.preloaderView.show()
    }
}
