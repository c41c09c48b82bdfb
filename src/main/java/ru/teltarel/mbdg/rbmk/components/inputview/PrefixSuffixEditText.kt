/*
 * An EditText that shows a fixed prefix before the typed text and paints an optional suffix after
 * it. The prefix is a text drawable set as the start compound drawable. The suffix is drawn
 * straight onto the canvas in onDraw. textPaint copies the view's text size, colour and typeface
 * in the constructor and again in setTextAppearance. onDraw passes the first line's baseline and
 * that paint to the prefix drawable before super draws it, then measures the prefix, the input and
 * a space to place the suffix.
 */
package ru.teltarel.mbdg.rbmk.components.inputview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet

import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText

import inputview.internal.TextDrawable
import inputview.internal.TextDrawableFactory
import inputview.internal.TextPaintFactory

class PrefixSuffixEditText : AppCompatEditText {

  var prefix: String? = null
    set(value) {
      field = value
      prefixDrawable.text = value

      // Setting the start drawable again after its text changes makes the view lay out and redraw
      // with the new prefix.
      setCompoundDrawablesRelative(prefixDrawable, null, null, null)
    }

  var suffix: String? = null
    set(value) {
      field = value
      // The suffix takes no layout space and is only painted in onDraw, so a redraw is enough.
      invalidate()
    }

  private val textPaint: TextPaint by lazy(TextPaintFactory(this))

  private val prefixDrawable: TextDrawable by lazy(TextDrawableFactory(this))

  private val textBounds = Rect()

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs, R.attr.editTextStyle) {

    textPaint.textSize = textSize
    textPaint.color = currentTextColor
    textPaint.typeface = typeface

    setCompoundDrawablesRelative(prefixDrawable, null, null, null)

  }

  public override fun onDraw(canvas: Canvas) {

    val baseline = getLineBounds(0, textBounds)

    prefixDrawable.baselineOffset = baseline
    prefixDrawable.paint = textPaint

    super.onDraw(canvas)

    val text = text
    // With null, empty or whitespace-only text no suffix is drawn, even when one is set.
    if (text.isNullOrBlank()) return

    val input = text.toString()

    // the suffix is drawn right after the prefix and the entered text
    val left = textPaint.measureText(prefixDrawable.text.orEmpty() + input + ' ') + paddingLeft

    suffix?.let {
      // The line bottom minus the paint's descent puts the suffix on roughly the same baseline as
      // the first text line.
      canvas.drawText(it, left, textBounds.bottom - textPaint.descent(), textPaint)
    }
  }

  override fun setTextAppearance(resId: Int) {
    super.setTextAppearance(resId)

    textPaint.textSize = textSize
    textPaint.color = currentTextColor
    textPaint.typeface = typeface

    // Refreshes the drawing so the suffix and the prefix pick up the new paint values.
    postInvalidate()
  }
}
