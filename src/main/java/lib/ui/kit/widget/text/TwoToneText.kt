package lib.ui.kit.widget.text

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import kotlin.properties.Delegates

/**
 * Служить для разделения строки текста на две части [Spannable] и покраще каждую в свой цвет
 */
class TwoToneText {

    // цвет первой части
    private val part1stColorStore = Delegates.notNull<Int>()
    private val partOthColorStore = Delegates.notNull<Int>()

    /**
     * Цвет первой части
     */
    var part1stColor: Int by part1stColorStore

    /**
     * Цвет остальных частей
     */
    var partOthColor: Int by partOthColorStore

    // объединение строк, чтобы были видны границы, начиная с первой
    fun join(subStrings: Array<CharSequence>): Spannable {
        // An empty array throws here, before the try block. For example, ["Total", "100"] gives
        // "Total 100" with the boundary at 5.
        return subStrings.joinToString(" ").applyColors(subStrings[0].length)
    }

    /**
     * Выделить цветом до [separator] источника, оставшиеся символы покрасить в другой цвет.
     *
     * _По умолчанию граница по пробелу_
     */
    fun highlight(string: CharSequence, separator: String = " "): Spannable {
        // If the separator is missing, indexOf gives -1 and setSpan throws. The text then comes
        // back without spans.
        return string.applyColors(string.indexOf(separator))
    }

    /**
     * Покрасить две части `source` в два разных цвета по границе `delimiterIndex`.
     *
     * Левая часть покрашена в цвет [part1stColor], правая - в [partOthColor].
     */
    private fun CharSequence.applyColors(delimiterIndex: Int): Spannable {
        return SpannableString(this).apply {
            // Reading an unset color throws from notNull, and that is caught here too, so the text
            // stays uncoloured. If a later setSpan fails, spans already set stay in place.
            try {
                this.setSpan(ForegroundColorSpan(part1stColor), 0, delimiterIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                this.setSpan(
                    ForegroundColorSpan(partOthColor),
                    delimiterIndex,
                    this@applyColors.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                this.setSpan(StyleSpan(Typeface.BOLD), 0, delimiterIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (ev: Exception) {
                // при неверной границе выделение не применяется
            }
        }
    }
}
