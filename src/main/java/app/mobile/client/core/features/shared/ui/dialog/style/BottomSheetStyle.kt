package app.mobile.client.core.features.shared.ui.dialog.style

import android.graphics.Color
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Lets the sheet's own content draw its shape: the dialog's sheet frame gets no background of
 * its own once the sheet is shown.
 */
fun BottomSheetDialog.applyBottomSheetStyle() = setOnShowListener {
    findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
}
