package ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.view.pinfield

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import app.bradelor.pinfield.PinFieldCircleDrawer

/** A [PinField] that shows each place as a circle, filled once its digit is typed. */
class CirclePinField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PinField(context, attrs) {

    val circleRadiusDp: Float = 8 * resources.displayMetrics.density
    private val fieldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density * 2
    }
    val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    fun setFieldColor(color: Int) {
        fieldPaint.color = color
        invalidate()
    }

    fun setFillerColor(color: Int) {
        highlightPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val step = width.toFloat() / (length + 1)
        val centerY = height / 2f
        val typed = text?.length ?: 0
        for (place in 0 until length) {
            val centerX = step * (place + 1)
            canvas.drawCircle(centerX, centerY, circleRadiusDp, fieldPaint)
            if (place < typed) PinFieldCircleDrawer(this, canvas, centerX, centerY)()
        }
    }
}
