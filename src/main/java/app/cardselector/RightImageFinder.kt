/*
 * Function object that looks up the card selector's right-hand ImageView by id on every call,
 * without caching it.
 */
package app.cardselector

import android.widget.ImageView

import app.resources.ViewIds

import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView

class RightImageFinder(val cardSelectorView: CardSelectorView) : () -> ImageView {
    override fun invoke(): ImageView = cardSelectorView.findViewById(ViewIds.rightImage)
}
