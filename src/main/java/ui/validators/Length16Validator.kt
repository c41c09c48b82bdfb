/*
 * Passes only text exactly 16 characters long, counting spaces.
 */
package ui.validators

class Length16Validator : Validator {
    override fun validate(source: CharSequence): Boolean {
        return source.length == 16
    }
}
