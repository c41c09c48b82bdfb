package core.framework.common.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
            // The sheet's behaviour (material 1.2) has no maxHeight: the frame round the view keeps it to maxHeight.
            val frame = object : FrameLayout(context) {
                override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST))
            }
            frame.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            setContentView(frame, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            behavior.peekHeight = maxHeight
            show()
        }
}
