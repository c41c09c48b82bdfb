package ui.filters

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Фильтрует текст, вводимый с клавиатуры или вставляемый в поле. Допустимые символы:
 * - (U+0020..U+007E) Стандартный набор символов кодировки ASCII
 * - (U+0400..U+04FF) Кириллица
 * - (U+2116) Знак номера
 * Типографские кавычки заменяются на '"', остальные символы удаляются.
 */
class AllowedCharsFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // A null source returns null, so the input is kept unchanged.
        if (source == null) {
            return null
        }
        // sb is made only at the first char that must change, so allowed input returns null and
        // stays as typed. j indexes sb, which falls behind i after deletes.
        var sb: SpannableStringBuilder? = null
        var j = 0
        for (i in start until end) {
            val char: Char = source[i]
            if (char in QUOTE_CHARS) {
                if (sb == null) {
                    sb = SpannableStringBuilder(source, start, end)
                    // sb starts at source[start], so source index i is sb index i - start.
                    j = i - start
                }
                sb.replace(j, j + 1, "\"")
                j++
                continue
            } else if (char in ASCII_PRINTABLE || char in CYRILLIC || char in NUMERO_SIGN) {
                j++
                continue
            } else if (sb == null) {
                sb = SpannableStringBuilder(source, start, end)
                j = i - start
            }
            // j does not advance because the next char shifts into slot j. Example: "a€b" becomes
            // "ab", with 'b' checked at j = 1.
            sb.delete(j, j + 1)
        }
        return sb
    }

    private companion object {
        val ASCII_PRINTABLE: CharRange = ' '..'~'

        val CYRILLIC: CharRange = '\u0400'..'\u04FF'

        val NUMERO_SIGN: CharRange = '\u2116'..'\u2116' //simple char range

        val QUOTE_CHARS = arrayOf(
            '\u2018', // LEFT SINGLE QUOTATION MARK,   “‘”
            '\u2019', // RIGHT SINGLE QUOTATION MARK,  “’”
            '\u201C', // LEFT DOUBLE QUOTATION MARK,   ““”
            '\u201D', // RIGHT DOUBLE QUOTATION MARK,  “””
            '\u00AB', // LEFT-POINTING DOUBLE ANGLE QUOTATION MARK,  “«”
            '\u00BB', // RIGHT-POINTING DOUBLE ANGLE QUOTATION MARK, “»”
            '\u201E', // DOUBLE LOW-9 QUOTATION MARK,  “„”
        )
    }
}
