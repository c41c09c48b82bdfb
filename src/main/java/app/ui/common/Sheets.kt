package app.ui.common

import android.app.Dialog
import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet that holds [content]; shown by the caller. */
fun Context.bottomSheetDialog(content: View): Dialog = BottomSheetDialog(this).apply { setContentView(content) }
