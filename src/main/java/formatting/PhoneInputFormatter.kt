/*
 * Edits phone input in place. formatByPatternPhone first forces a +7 prefix, then walks the text,
 * inserting each separator at its fixed index and deleting separators found anywhere else.
 * checkFullPhoneNumber truncates the result to 18 characters, the length of the full template.
 */
package formatting

import android.text.Editable

private val spacePositions = intArrayOf(2, 8)
private val dashPositions = intArrayOf(12, 15)

/**
 * Brings the text to the "+7 (XXX) XXX-XX-XX" form.
 * [previousLength] is the text length before the change; the first typed character gets the "+7" prefix.
 */
fun Editable.formatByPatternPhone(previousLength: Int?) {
    // Only the first character typed into an empty field gets the prefix: typing 9 gives +79, and
    // the loop below turns that into +7 (9.
    if (previousLength != null) {
        if (previousLength < length && length == 1)
            insert(0, "+7")
    }
    // With no previous length, a bare 9 becomes +9 here and +79 at the next check, so index 1
    // holds 7 once the text has two characters.
    if (isNotEmpty())
        if (this[0] != '+')
            insert(0, "+")
    if (length > 1) {
        if (this[0] != '+' || this[1] != '7')
            insert(1, "7")
    }
    var i = 0
    while (i < length) {
        val addSpace = spacePositions.contains(i)&&!this[i].isWhitespace()
        val addPlus =  i == 0 && '+' != this[i]
        val addOpeningParenthesis = i == 3 && '(' != this[i]
        val addClosingParenthesis = i == 7 && ')' != this[i]
        val addDash = dashPositions.contains(i) && '-' != this[i]

        val badSpace = !spacePositions.contains(i) && this[i].isWhitespace()
        val badPlus = '+' == this[i] && i != 0
        val badOpeningParenthesis = '(' == this[i] && i != 3
        val badClosingParenthesis = ')' == this[i] && i != 7
        val badDash = !dashPositions.contains(i) && '-' == this[i]

        // Each insert steps past the new separator, so the shifted character is checked at the
        // next index; a delete keeps i unchanged.
        when {
            addSpace -> { insert(i, " "); i++ }
            addPlus -> { insert(i, "+"); i++ }
            addOpeningParenthesis -> { insert(i, "("); i++ }
            addClosingParenthesis -> { insert(i, ")"); i++ }
            addDash -> { insert(i, "-"); i++ }
            badSpace || badPlus || badOpeningParenthesis || badClosingParenthesis || badDash -> delete(i, i + 1)
            else -> i++
        }
    }
}


fun Editable.checkFullPhoneNumber() {
    val maxPhoneSize = 18
    if (length > maxPhoneSize) {
        delete(maxPhoneSize, length)
    }
}
