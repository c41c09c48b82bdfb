/*
 * Draws a relative layout that can leave a rounded square undrawn, so whatever lies behind the
 * view shows through it. onSizeChanged rebuilds that square's path on every resize. draw removes
 * the path from the clip only while visibleClipFrame is true.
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

class QrCodeRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : RelativeLayout(context, attrs, defStyle, defStyleRes) {

    private val clipPath = Path()
    private lateinit var rectF: RectF

    /**
     * Assigning any value, even the current one, requests a new layout pass.
     */
    var visibleClipFrame: Boolean = false
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * The clip is saved and restored around super.draw so the cut-out does not carry over to later
     * drawing on the same canvas. Before API 26 clipOutPath is unavailable, and a DIFFERENCE clip
     * gives the same result.
     */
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
     * Example in pixels: w 1080 and h 1920, with 48dp as 144 and 44dp as 132, give sq 792 and
     * actualHeight 1788, so the frame spans 144 to 936 across and 498 to 1290 down. actualHeight /
     * 2 is integer division, so an odd height loses half a pixel.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val pad = context.dpToPx(48)
        val actualHeight = h - context.dpToPx(44)
        // Square frame, centred vertically within the height above the bottom 44dp
        val sq = (w - pad * 2)
        rectF = RectF(
            pad.toFloat(),
            actualHeight / 2 - sq / 2f,
            pad + sq.toFloat(),
            actualHeight / 2 + sq / 2f
        )
        clipPath.reset()
        clipPath.addRoundRect(
            rectF, context.dpToPx(8).toFloat(), context.dpToPx(8).toFloat(), Path.Direction.CW
        )
        clipPath.close()
    }
}
