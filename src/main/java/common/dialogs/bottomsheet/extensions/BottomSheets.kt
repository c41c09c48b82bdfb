package common.dialogs.bottomsheet.extensions

import android.view.View
import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Shows [view] in a bottom sheet and returns the sheet. */
fun Context.bindToBottomSheet(view: View): BottomSheetDialog =
    BottomSheetDialog(this).apply {
        setContentView(view)
        show()
    }
