package app.financeinfo.details.view

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.details.presentation.view.DetailsSheetScreen

class ProgressHideRunnable(private val screen: DetailsSheetScreen) : Runnable {
    /**
     * Hides the preloader via dismiss(); no other view is touched.
     */
    override fun run() = screen.getHolder().progress.dismiss()
}
