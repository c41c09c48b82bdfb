/*
 * Sizes the categories bottom sheet to fit its content. It compares the container's laid-out
 * height with the display height in pixels, then either sets that height as the animated peek
 * height or expands the sheet fully.
 */
package app.loyalty.cashback.ui

import android.util.DisplayMetrics

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.CategoriesSheetScreen

class BottomSheetExpandRunnable(private val screen: CategoriesSheetScreen): Runnable {
    override fun run() {
        val metrics = DisplayMetrics()
        // If activity is null, metrics stay at zero, so any positive container height takes the
        // expand branch.
        screen.activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        // Peek at the content height when it fits on screen, otherwise expand fully
        if (screen.holder.container.height <= metrics.heightPixels) {
            (screen.requireDialog() as BottomSheetDialog).behavior.setPeekHeight(screen.holder.container.height, true)
        } else {
            (screen.requireDialog() as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
