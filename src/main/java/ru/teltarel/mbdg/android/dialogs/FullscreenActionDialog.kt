package ru.teltarel.mbdg.android.dialogs

import android.content.Context
import android.view.View
import androidx.annotation.StyleRes
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A full-screen dialog that offers the user actions (retry, cancel). */
class FullscreenActionDialog(context: Context, @StyleRes themeResId: Int) : FullscreenDialog(context, themeResId)

/** Shows [view] in a bottom sheet and hands the sheet back, to be dismissed. */
fun Context.showBottomSheet(view: View): BottomSheetDialog = BottomSheetDialog(this).apply {
    setContentView(view)
    show()
}
