/*
 * Draw action that paints one circle at a fixed center, using the field's radius and highlight
 * paint.
 */
package app.bradelor.pinfield

import android.graphics.Canvas
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.changepin.view.pinfield.CirclePinField

internal class PinFieldCircleDrawer(
    private val field: CirclePinField,
    private val canvas: Canvas?,
    private val centerX: Float,
    private val centerY: Float
) : () -> Unit {

    override fun invoke() {
        // With a null canvas the safe call skips drawing and nothing happens.
        canvas?.drawCircle(centerX, centerY, field.circleRadiusDp, field.highlightPaint)
    }

}
