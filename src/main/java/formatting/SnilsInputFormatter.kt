/*
 * Reformats text in place into the XXX-XXX-XXX XX shape and drops non-digits elsewhere;
 * 12345678901 becomes 123-456-789 01, which exactly fills the 14-character cap.
 */
package formatting

import android.text.Editable

private val dashPositions = intArrayOf(3, 7)

fun Editable.formatByPatternSnils() {
    var i = 0
    while (i < length) {
        val spaceChar = 11 == i && !this[i].isWhitespace()
        val dashChar = dashPositions.contains(i) && this[i]!='-'
        val nonDigitChar =  !(11 == i || dashPositions.contains(i)) && !this[i].isDigit()
        when {
            spaceChar -> { insert(i, " "); i++ }
            dashChar -> { insert(i, "-"); i++ }
            nonDigitChar -> delete(i, i + 1)
            else -> i++
        }
    }
}

fun Editable.formatBySizeSnils() {
    val maxsnilsSize = 14
    if (length > maxsnilsSize) {
        delete(maxsnilsSize, length)
    }
}
