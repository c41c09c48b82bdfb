/*
 * Length, pattern and checksum tests on identifier text, called by SourceValidation. The length
 * tests compare only the character count and never the content. hasValidChecksum is the only test
 * that requires every character to be a digit and verifies the two control digits.
 */
package moneytransfer.subscriptions.domain

class TaxIdValidator : TaxIdChecker {

    private companion object {
        /**
         * weights10 has ten entries and weights12 has eleven, so the two sums cover the first ten
         * and the first eleven digits; the second sum therefore includes the first control digit.
         */
        val weights10 = intArrayOf(7, 2, 4, 10, 3, 5, 9, 4, 6, 8)
        val weights12 = intArrayOf(3, 7, 2, 4, 10, 3, 5, 9, 4, 6, 8)
    }

    fun isTwelveLength(source: CharSequence): Boolean {
        return source.length == 12
    }

    fun isTenLength(source: CharSequence): Boolean {
        return source.length == 10
    }

    fun isTenLengthChecked(source: CharSequence): Boolean {
        return source.length == 10
    }

    fun isElevenLength(source: CharSequence): Boolean {
        return source.length == 11
    }

    fun isTenLengthAlt(source: CharSequence): Boolean {
        return source.length == 10
    }

    fun isLegalEntityLength(source: CharSequence): Boolean {
        return source.length == 10
    }

    fun isPassportFormat(source: CharSequence): Boolean {
        // matches needs the whole text to fit: two digits, two Cyrillic letters, then six digits.
        return source.matches(Regex("[0-9]{2}[а-яА-Я]{2}[0-9]{6}"))
    }

    /**
     * Character.getNumericValue gives -1 for characters with no numeric value and 10-35 for
     * letters, so only values 0..9 pass.
     */
    private fun digitIsValid(value: Int): Boolean {
        return value in 0..9
    }

    // The 11th and 12th characters are control digits: weighted sums of the
    // preceding digits, taken modulo 11 and then modulo 10.
    fun hasValidChecksum(source: CharSequence): Boolean {
        if (!isTwelveLength(source)) return false

        val chars = source.toString().toCharArray()
        val digits = chars.map { Character.getNumericValue(it) }

        val control11 = digits[10]
        val control12 = digits[11]

        if (!digitIsValid(control11)) return false
        if (!digitIsValid(control12)) return false

        // The return inside the inline fold exits hasValidChecksum with false at the first
        // non-digit. All twelve positions are checked, but only positions with a weight add to the
        // sum.
        val hash10 = digits.indices.fold(0) { acc, i ->
            val d = digits[i]
            if (!digitIsValid(d)) return false
            if (i < weights10.size) acc + d * weights10[i] else acc
        }

        val hash12 = digits.indices.fold(0) { acc, i ->
            val d = digits[i]
            if (!digitIsValid(d)) return false
            if (i < weights12.size) acc + d * weights12[i] else acc
        }

        // For "100000000074": hash10 = 1·7 = 7, so checksum10 = 7. hash12 = 1·3 + 7·8 = 59, and 59
        // % 11 = 4, so checksum12 = 4. Both match the digits at positions 10 and 11.
        val checksum10 = (hash10 % 11) % 10
        val checksum12 = (hash12 % 11) % 10

        return control11 == checksum10 && control12 == checksum12
    }
}
