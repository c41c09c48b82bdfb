/*
 * Reformats text in place as digits with spaces at indexes 2 and 5, dropping anything else, then
 * truncates it to 12 characters; 1234567890 becomes 12 34 567890.
 */
package formatting

import android.text.Editable

private val spacePositions = intArrayOf(2, 5)

fun Editable.formatByPatternPassport() {
    var i = 0
    while (i < length) {
        val spaceChar = spacePositions.contains(i) && !this[i].isWhitespace()
        val nonDigitChar =  !spacePositions.contains(i) && !this[i].isDigit()
        when {
            spaceChar -> { insert(i, " "); i++ }
            nonDigitChar -> delete(i, i + 1)
            else -> i++
        }
    }
}

fun Editable.formatBySizeFullPassport() {
    val maxPassportSize = 12
    if (length > maxPassportSize) {
        delete(maxPassportSize, length)
    }
}
