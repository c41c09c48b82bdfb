/*
 * Finds the ViewIds.cardImage child of the wrapped ResultCardView on every invoke, returning null
 * when none matches.
 */
package app.ui.result

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.resultcard.ResultCardView

class ResultCardImageView(private val resultCardView: ResultCardView) : () -> ImageView? {
    override fun invoke(): ImageView? {
        return resultCardView.findViewById(ViewIds.cardImage)
    }
}
