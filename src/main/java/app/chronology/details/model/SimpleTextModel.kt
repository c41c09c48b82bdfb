/*
 * TextModel subclass that adds nothing beyond the text.
 */
package app.chronology.details.model

class SimpleTextModel(text: CharSequence) : TextModel(text)
