/*
 * Formats digits into the mask and checks whether text uses only digits, whitespace and the mask's
 * separators (+, space, parentheses, hyphen).
 */
package app.cards.mapping

private const val MASK = "+X (XXX) XXX-XX-XX"
private val separators = MASK.toCharArray().distinct().filter { it != 'X' }

fun isPhoneLike(s: CharSequence): Boolean =
        s.all { it.isDigit() || it.isWhitespace() || it in separators }

fun formatPhone(source: CharSequence, strict: Boolean): String {
    val sourceFiltered = source.digitsOnly()
    // Strict mode requires exactly 11 digits and otherwise returns an empty string.
    if (strict && sourceFiltered.length != MASK.count { it == 'X' })
        return ""

    val output = StringBuilder()
    var i = 0
    MASK.forEach { m ->
        if (m == 'X') {
            if (i < sourceFiltered.length) {
                output.append(sourceFiltered[i])
                i++
            } else {
                // Stops at the first placeholder without a digit, so "7916" becomes "+7 (916) ".
                // Digits beyond 11 are dropped.
                return output.toString()
            }
        } else {
            output.append(m)
        }
    }
    return output.toString()
}

fun CharSequence.digitsOnly() = filter { it.isDigit() }
