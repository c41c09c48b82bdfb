/*
 * Sizes the bottom sheet to fit its content. It reads the display height, then either sets an
 * animated peek height or expands the sheet fully.
 */
package app.financeinfo.details.view

import android.util.DisplayMetrics
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.details.presentation.view.DetailsSheetScreen

class SheetExpandRunnable(private val screen: DetailsSheetScreen) : Runnable {
    override fun run() {
        val display = DisplayMetrics()
        // If the activity or window manager is null, heightPixels stays 0, so any non-zero
        // container height takes the expand branch.
        screen.activity?.windowManager?.defaultDisplay?.getMetrics(display)

        // Fits on screen: peek at the content height, otherwise expand fully
        if (screen.getHolder().container.height <= display.heightPixels) {
            (screen.dialog as BottomSheetDialog).behavior.setPeekHeight(screen.getHolder().container.height, true)
        } else {
            (screen.dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
