/*
 * Reformats text in place as digits with spaces at indexes 5, 9 and 11, dropping anything else,
 * then truncates it to 23 characters, which leaves room for 20 digits.
 */
package formatting

import android.text.Editable

private val spacePositions = intArrayOf(5, 9, 11)

fun Editable.formatByPatternPayeeAcc() {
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

fun Editable.formatBySizeFullPayeeAcc() {
    val maxPayeeAccSize = 23
    if (length > maxPayeeAccSize) {
        delete(maxPayeeAccSize, length)
    }
}
