/*
 * Function object that finds the TripleTextView inside a card selector by its id, repeating the
 * lookup on every invocation.
 */
package app.cardselector

import app.resources.ViewIds

import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.tripletext.TripleTextView

class TripleTextFinder(val cardSelectorView: CardSelectorView) : () -> TripleTextView {
    override fun invoke(): TripleTextView = cardSelectorView.findViewById(ViewIds.tripleTextView)
}
