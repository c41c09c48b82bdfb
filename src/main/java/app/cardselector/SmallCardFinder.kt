/*
 * Function object that finds the SmallCardView inside a card selector by its cardView id,
 * repeating the lookup on every invocation.
 */
package app.cardselector

import app.resources.ViewIds

import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.smallcard.SmallCardView

class SmallCardFinder(val cardSelectorView: CardSelectorView) : () -> SmallCardView {
    override fun invoke(): SmallCardView = cardSelectorView.findViewById(ViewIds.cardView)
}
