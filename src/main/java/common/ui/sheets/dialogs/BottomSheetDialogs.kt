package common.ui.sheets.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import app.ui.common.bottomSheetDialog

/** Bottom sheets over a screen. */
object BottomSheetDialogs {

    /** Shows [content] in a bottom sheet. */
    fun create(context: Context, content: View): Dialog = context.bottomSheetDialog(content).apply { show() }
}
