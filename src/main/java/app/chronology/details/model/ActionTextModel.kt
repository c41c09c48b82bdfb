/*
 * Text model that also carries a Card as its action.
 */
package app.chronology.details.model

import app.finance.model.Card

class ActionTextModel(text: CharSequence, val action: Card) : TextModel(text)
