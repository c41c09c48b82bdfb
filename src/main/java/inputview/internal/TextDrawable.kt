/*
 * Drawable that draws its text property on one line with the supplied Paint; its intrinsic size is
 * the paint's text size, truncated, by the measured width of the text.
 */
package inputview.internal

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

internal class TextDrawable(
        var paint: Paint,
        var baselineOffset: Int = 0
) : Drawable() {

    var text: String? by TextObservableProperty("", this)

    override fun draw(canvas: Canvas) {
        // Null text draws nothing.
        val currentText = text ?: return
        // x is 0 and the baseline sits baselineOffset pixels below the clip top, so a clip top of
        // 10 with an offset of 24 puts the baseline at y = 34.
        canvas.drawText(currentText, 0f, (canvas.clipBounds.top + baselineOffset).toFloat(), paint)
    }

    override fun getIntrinsicHeight(): Int {
        return paint.textSize.toInt()
    }

    override fun getIntrinsicWidth(): Int {
        return paint.measureText(text.orEmpty()).toInt()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }
}
