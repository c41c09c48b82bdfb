/*
 * When shown, opens a BottomSheetDialog expanded with the collapsed state skipped, and stretches
 * the sheet container to match its parent in both directions.
 */
package app.cards.mapping

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.teltarel.android.beta.R

object FullHeightBottomSheetListener : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        val dialog = di as BottomSheetDialog
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // This is Material's sheet container; if it is not found, only the expanding steps apply.
        val bottomSheetInternal = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheetInternal?.let {
            // The cast holds while the sheet sits directly inside a CoordinatorLayout.
            val layoutParams = bottomSheetInternal.layoutParams as CoordinatorLayout.LayoutParams

            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            bottomSheetInternal.layoutParams = layoutParams
        }
    }
}
