/*
 * Draws recognition outlines over an image. setRecognitionResult turns each template match
 * quadrangle and each raw field quadrangle into a QuadrangleOutline. Each outline is built with
 * the scale factors stored at that moment. The outlines are kept in two lists, and then the view
 * is invalidated. onDraw strokes the template outlines first and the field outlines second, each
 * with its own Paint. The color and stroke-width setters keep those Paints in step. setScale only
 * affects results set after it, so call it first.
 */
package ru.teltarel.mbdg.android.scan

import timber.log.Timber
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import lib.base.core.app.overlay.QuadrangleOutline
import lib.base.core.app.overlay.ScaleFactors
import biz.garretec.smartid.swig.RecognitionResult

class RecognitionDrawView : View {
    private val templatePaint = Paint()
    private val fieldPaint = Paint()

    /**
     * Rebuilt from scratch on every setRecognitionResult call; only read in onDraw.
     */
    private val templateQuads = mutableListOf<QuadrangleOutline>()
    private val fieldQuads = mutableListOf<QuadrangleOutline>()
    /**
     * Read only when outlines are built; changing it later does not rescale outlines already
     * stored.
     */
    private var scaleX = 1f
    private var scaleY = 1f

    /**
     * The initializer writes the backing field directly; the init block below copies the
     * initial value into templatePaint.
     */
    var templateColor = Color.WHITE
        set(value) {
            field = value
            templatePaint.color = value
        }

    var fieldColor = Color.WHITE
        set(value) {
            field = value
            fieldPaint.color = value
        }

    var templateStrokeWidth = 5f
        set(value) {
            field = value
            templatePaint.strokeWidth = value
        }

    var fieldStrokeWidth = 3f
        set(value) {
            field = value
            fieldPaint.strokeWidth = value
        }

    /**
     * Needed because property initializers bypass the custom setters; it must stay below the
     * property declarations, since Kotlin runs initializers in textual order.
     */
    init {
        templatePaint.color = templateColor
        fieldPaint.color = fieldColor
        templatePaint.strokeWidth = templateStrokeWidth
        fieldPaint.strokeWidth = fieldStrokeWidth
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setRecognitionResult(result: RecognitionResult?) {
        // Both lists are cleared before the null check, so passing null empties the view on the
        // next draw.
        templateQuads.clear()
        fieldQuads.clear()
        if (result == null) {
            invalidate()
            return
        }

        val templateMatchVector = result.GetMatchResults()
        // The vector's size type is not Int, so the index is converted for lookup.
        for (i in 0 until templateMatchVector.size()) {
            Timber.d("tplQuads add $i item")
            val quadrangle = templateMatchVector[i.toInt()].GetQuadrangle()
            templateQuads.add(
                QuadrangleOutline(quadrangle, scaleX, scaleY)
            )
        }

        val fieldEntryVector = result.GetSegmentationResults()
        // For example, two segmentation entries with 3 and 2 raw fields produce 5 field outlines.
        for (j in 0 until fieldEntryVector.size()) {
            val entry = fieldEntryVector[j.toInt()]
            val rawFieldsNamesVector = entry.GetRawFieldsNames()
            for (i in 0 until rawFieldsNamesVector.size()) {
                // Each quadrangle is fetched by the field name from the same entry.
                val quadrangle = entry.GetRawFieldQuadrangle(rawFieldsNamesVector[i.toInt()])
                Timber.d("fieldQuads add $j:$i item")
                fieldQuads.add(
                    QuadrangleOutline(quadrangle, scaleX, scaleY)
                )
            }
        }

        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        templateQuads.forEach { it.draw(canvas, templatePaint) }
        // Field outlines are painted after templates, so they appear on top where they overlap.
        fieldQuads.forEach { it.draw(canvas, fieldPaint) }
    }

    /**
     * Set image scale
     * @param scale horizontal and vertical scale factors
     */
    fun setScale(scale: ScaleFactors) {
        // No invalidate here; the new factors apply only to outlines built by the next
        // setRecognitionResult.
        scaleX = scale.x
        scaleY = scale.y
    }
}
