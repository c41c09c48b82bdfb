package core.ui.bottomsheet.extensions

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet holding [content]. */
fun Context.createBottomSheet(content: View): BottomSheetDialog =
    BottomSheetDialog(this).apply { setContentView(content) }
