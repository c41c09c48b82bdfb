package lib.ui.kit.widget.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

/**
 * The vertical position comes from draw below, not from the ALIGN_CENTER passed to the superclass.
 */
class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER) {

    // смещение вертикальное
    private var verticalOffset = 0f

    // ссылка на текущую иконку
    private var drawable: WeakReference<Drawable>? = null

    companion object {
        /**
         * Создать экземпляр спана с иконкой [drawable] и отступом по вертикали [verticalOffset].
         */
        fun create(drawable: Drawable, verticalOffset: Float): CenteredImageSpan {
            return CenteredImageSpan(drawable).apply { this.verticalOffset = verticalOffset }
        }
    }

    /**
     * Отрисовать спан
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The drawable is held only weakly. Once it is collected, getDrawable supplies it again
        // and the new one is cached.
        var drawable = drawable?.get()
        if (drawable == null) {
            drawable = getDrawable()
            this.drawable = WeakReference(drawable)
        }

        // The save/restore pair keeps the translation from moving later drawing on this canvas.
        canvas.save()
        // For example, a line top of 0, a line height of 40, an icon height of 20 and an offset
        // of 2 give a transY of 12.
        drawable?.apply {

            // получить точку перемещения
            val transY =
                top + (bottom - top) / 2f - this.bounds.height() / 2f + verticalOffset

            // перемещение в нужную точку
            canvas.translate(x, transY)

            // отрисовка на экране
            draw(canvas)
        }
        canvas.restore()
    }
}
