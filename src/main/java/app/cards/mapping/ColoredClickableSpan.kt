/*
 * A clickable text span that draws its text in a fixed color without the default underline and
 * hands clicks to a lambda.
 */
package app.cards.mapping

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

internal class ColoredClickableSpan(@param:ColorInt private val color: Int, private val clickAction: (View) -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickAction(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
