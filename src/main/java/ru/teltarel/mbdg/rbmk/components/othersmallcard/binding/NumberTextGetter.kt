/*
 * Finds the card's number TextView by its view id each time it is invoked, and returns null when
 * no child view has that id.
 */
package ru.teltarel.mbdg.rbmk.components.othersmallcard.binding

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.othersmallcard.OtherSmallCardView

internal class NumberTextGetter(private val cardView: OtherSmallCardView): () -> TextView? {
    override fun invoke(): TextView? =
        cardView.findViewById(ViewIds.number)
}
