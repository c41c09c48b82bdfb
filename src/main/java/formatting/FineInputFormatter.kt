/*
 * Edits text in place: spaces at indexes 2 and 5, a letter or digit at 3 and 4, and digits
 * elsewhere. The 12-character cap should run after the pattern, because the pattern's inserts make
 * the text longer.
 */
package formatting

import android.text.Editable

private val spacePositions = intArrayOf(2, 5)
private val letterPositions = intArrayOf(3, 4)

fun Editable.formatByPatternFine() {
    var i = 0
    while (i < length) {
        val spaceChar = spacePositions.contains(i) && !this[i].isWhitespace()
        // Positions 3 and 4 accept only Cyrillic letters or digits
        val invalidSymbolChar = letterPositions.contains(i) && (('\u0410' > this[i] || '\u044F' < this[i]) && !this[i].isDigit())
        val nonDigitChar = !spacePositions.contains(i) && !letterPositions.contains(i) && !this[i].isDigit()
        when {
            // Stepping past the inserted space means the shifted character is checked next, at i +
            // 1. A delete keeps i, so the following character slides into place.
            spaceChar -> { insert(i, " "); i++ }
            invalidSymbolChar || nonDigitChar -> delete(i, i + 1)
            else -> i++
        }
    }
}

fun Editable.formatBySizeFine() {
    val size = 12
    if (length > size) {
        delete(size, length)
    }
}
