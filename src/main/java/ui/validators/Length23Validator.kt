/*
 * Passes only text of exactly 23 characters, spaces included.
 */
package ui.validators

class Length23Validator : Validator {
    override fun validate(source: CharSequence): Boolean {
        return source.length == 23
    }
}
