/*
 * Each call builds a new anti-aliased, left-aligned TextPaint whose color is the
 * PrefixSuffixEditText's text color at that moment; later color changes on the view don't reach
 * it.
 */
package inputview.internal

import android.graphics.Paint
import android.text.TextPaint
import ru.teltarel.mbdg.rbmk.components.inputview.PrefixSuffixEditText

internal class TextPaintFactory(
        private val textView: PrefixSuffixEditText
) : () -> TextPaint {

    override fun invoke(): TextPaint {
        return TextPaint().apply {
            color = textView.currentTextColor
            textAlign = Paint.Align.LEFT
            isAntiAlias = true
        }
    }
}
