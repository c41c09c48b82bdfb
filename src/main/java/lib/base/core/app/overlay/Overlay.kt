package lib.base.core.app.overlay

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import biz.garretec.smartid.swig.Quadrangle

/** How much the camera's frame is scaled on the screen, along each axis. */
class ScaleFactors(val x: Float, val y: Float)

/** A recognised place of the document, drawn as its outline on the screen. */
class QuadrangleOutline(quadrangle: Quadrangle, scaleX: Float, scaleY: Float) {

    private val path = Path().apply {
        moveTo(quadrangle.GetX(0).toFloat() * scaleX, quadrangle.GetY(0).toFloat() * scaleY)
        for (corner in 1..3) lineTo(quadrangle.GetX(corner).toFloat() * scaleX, quadrangle.GetY(corner).toFloat() * scaleY)
        close()
    }

    fun draw(canvas: Canvas, paint: Paint) {
        paint.style = Paint.Style.STROKE
        canvas.drawPath(path, paint)
    }
}
