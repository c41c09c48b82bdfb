/*
 * Passes lengths from 8 to 30 inclusive, so 7 or 31 fails.
 */
package ui.validators

class LengthRangeValidator : Validator {
    override fun validate(source: CharSequence): Boolean {
        return source.length in 8..30
    }
}
