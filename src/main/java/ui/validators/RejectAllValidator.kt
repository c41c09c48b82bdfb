/*
 * Validator that fails every input, including non-empty text.
 */
package ui.validators

object RejectAllValidator : Validator {
    override fun validate(source: CharSequence): Boolean {
        return false
    }
}
