package app.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * A span that shows [icon] (an icon the bank's server gives) in place of the text it covers; with no icon, the
 * text itself stands as the icon.
 */
class ServerIconBinder(private val icon: Drawable?) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        icon?.bounds?.width() ?: paint.measureText(text, start, end).toInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (icon == null) {
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
            return
        }
        canvas.save()
        canvas.translate(x, (bottom - icon.bounds.height()).toFloat())
        icon.draw(canvas)
        canvas.restore()
    }
}
