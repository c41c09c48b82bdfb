package core.framework.common.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.google.android.material.bottomsheet.BottomSheetDialog
import viewutil.resolveColor

/** Theme colours, sizes and the bottom sheet, as the charges screens ask for them. */
object ThemeUtils {

    @ColorInt
    fun getColorAttr(context: Context, @AttrRes attr: Int): Int = context.resolveColor(attr)

    fun dpToPxFloat(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density

    fun dpToPx(context: Context, dp: Int): Int = dpToPxFloat(context, dp).toInt()

    /** Shows [view] in a bottom sheet no higher than [maxHeight] pixels. */
    fun showBottomSheet(context: Context, view: View, maxHeight: Int): BottomSheetDialog =
        BottomSheetDialog(context).apply {
            (view.parent as? ViewGroup)?.removeView(view)
            setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            behavior.peekHeight = maxHeight
            show()
        }
}
