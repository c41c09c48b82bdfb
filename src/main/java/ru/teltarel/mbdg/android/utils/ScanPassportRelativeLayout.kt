/*
 * Draws a relative layout that can leave a sharp-cornered rectangle undrawn, inset from every
 * edge, so content behind the view shows through it. The rectangle's path is rebuilt on each
 * resize and is subtracted from the clip in draw only while visibleClipFrame is true.
 */
package ru.teltarel.mbdg.android.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import android.util.AttributeSet
import android.widget.RelativeLayout
import viewutil.dpToPx

class ScanPassportRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : RelativeLayout(context, attrs, defStyle, defStyleRes) {

    private val clipPath = Path()
    private lateinit var rectF: RectF

    /**
     * Layout is requested only when the value actually changes, so repeating the same assignment
     * costs nothing.
     */
    var visibleClipFrame: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    override fun draw(canvas: Canvas) {
        if (visibleClipFrame) {
            // Leaves the frame area undrawn
            val saved = canvas.save()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                canvas.clipOutPath(clipPath)
            } else {
                @Suppress("DEPRECATION")
                canvas.clipPath(clipPath, Region.Op.DIFFERENCE)
            }
            super.draw(canvas)
            canvas.restoreToCount(saved)
        } else {
            super.draw(canvas)
        }
    }

    /**
     * Insets are 24dp on the left and right and 32dp on the top and bottom. Example: w 1080 and h
     * 1920, with 24dp as 72 px and 32dp as 96 px, give the rectangle 72, 96, 1008, 1824.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val horizontalOffset = context.dpToPx(24)

        rectF = RectF(
            horizontalOffset.toFloat(),
            context.dpToPx(32).toFloat(),
            (w - horizontalOffset).toFloat(),
            (h - context.dpToPx(32)).toFloat()
        )
        clipPath.reset()
        clipPath.addRect(rectF, Path.Direction.CW)
        clipPath.close()
    }
}
