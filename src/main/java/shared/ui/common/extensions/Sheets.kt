package shared.ui.common.extensions

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A bottom sheet showing [content], opened up to [height] pixels. */
fun Context.createSheetDialog(content: View, height: Int): Dialog = BottomSheetDialog(this).apply {
    setContentView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    behavior.peekHeight = height
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
}

fun View.setBackgroundCompat(drawable: Drawable?) {
    background = drawable
}
