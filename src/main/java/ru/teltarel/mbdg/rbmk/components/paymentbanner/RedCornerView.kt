/*
 * Clips an image view to a rounded shape with 6dp right corners and square left corners. The clip
 * path is rebuilt from the current size on every draw.
 */
package ru.teltarel.mbdg.rbmk.components.paymentbanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import viewutil.dp

/**
 * Изображение со скруглёнными правыми углами
 */
class RedCornerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val cornerRadius: Float = context.dp(6).toFloat()
    /**
     * Four x/y pairs in Path order: top-left, top-right, bottom-right, bottom-left.
     */
    private val radii: FloatArray = floatArrayOf(
        0.0F, 0.0F,
        cornerRadius, cornerRadius,
        cornerRadius, cornerRadius,
        0.0F, 0.0F
    )
    private val clipPath = Path()
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas?) {
        // Rebuilt on each draw so a resized view gets a matching clip, reusing the same objects.
        bounds.set(0F, 0F, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW)
        // The clip must be set before super.onDraw so the image is drawn inside it.
        canvas?.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
