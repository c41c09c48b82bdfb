/*
 * Validator that passes every input, including empty or blank text.
 */
package ui.validators

object AcceptAllValidator : Validator {
    override fun validate(source: CharSequence): Boolean {
        return true
    }
}
