/*
 * Each call builds a new TextDrawable around the paint property of the PrefixSuffixEditText, with
 * baselineOffset left at 0.
 */
package inputview.internal

import ru.teltarel.mbdg.rbmk.components.inputview.PrefixSuffixEditText

internal class TextDrawableFactory(
        private val textView: PrefixSuffixEditText
) : () -> TextDrawable {

    override fun invoke(): TextDrawable {
        val paint = textView.paint
        return TextDrawable(paint)
    }
}
