package app.bank.client.mobile.ui

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetUtils {

    /** Opens the shown sheet fully rather than peeking. */
    fun expand(sheet: BottomSheetDialog) {
        sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
