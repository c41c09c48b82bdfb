/*
 * A single check: validate returns true when the given text is acceptable.
 */
package ui.validators

interface Validator {
    fun validate(source: CharSequence): Boolean
}
