/*
 * Gives a card background GradientDrawable its border look. It sets a 6 dp corner radius,
 * converted to pixels through the card's display metrics, and then applies the stroke color passed
 * in when the styler was built.
 */
package ru.teltarel.mbdg.rbmk.components.othersmallcard.binding

import android.graphics.drawable.GradientDrawable
import ru.teltarel.mbdg.rbmk.components.othersmallcard.OtherSmallCardView
import viewutil.setStrokeColor
import viewutil.dpToPx

internal class OtherSmallCardCornerStyler(
    private val cardView: OtherSmallCardView,
    private val strokeColor: Int
) : (GradientDrawable) -> Unit {
    override fun invoke(drawable: GradientDrawable) {
        // dpToPx gives a non-float pixel value, so it is converted to Float for cornerRadius.
        drawable.cornerRadius = cardView.dpToPx(6).toFloat()
        drawable.setStrokeColor(strokeColor)
    }
}
