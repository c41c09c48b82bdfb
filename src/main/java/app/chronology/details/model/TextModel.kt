/*
 * Sealed base holding a text value; SimpleTextModel and ActionTextModel extend it.
 */
package app.chronology.details.model

sealed class TextModel(val text: CharSequence)
