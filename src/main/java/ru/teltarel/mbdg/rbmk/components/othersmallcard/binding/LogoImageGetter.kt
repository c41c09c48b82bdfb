/*
 * Finds the card's logo ImageView by its view id each time it is invoked, and returns null when no
 * child view has that id.
 */
package ru.teltarel.mbdg.rbmk.components.othersmallcard.binding

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.othersmallcard.OtherSmallCardView

internal class LogoImageGetter(private val cardView: OtherSmallCardView): () -> ImageView? {
    override fun invoke(): ImageView? =
        cardView.findViewById(ViewIds.logo)
}
