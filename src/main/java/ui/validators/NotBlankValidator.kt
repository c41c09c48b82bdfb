/*
 * Fails empty text and text of only whitespace, such as three spaces.
 */
package ui.validators

class NotBlankValidator : Validator {
    override fun validate(source: CharSequence): Boolean {
        return !source.isBlank()
    }
}
