/*
 * Finds the ViewIds.bigCardView child of the wrapped ResultCardView on every invoke, typed as
 * BigCardView, or null when none matches.
 */
package app.ui.result

import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.bigcard.BigCardView
import ru.teltarel.mbdg.rbmk.components.resultcard.ResultCardView

class BigCardViewHolder(private val resultCardView: ResultCardView) : () -> BigCardView? {
    override fun invoke(): BigCardView? {
        return resultCardView.findViewById(ViewIds.bigCardView)
    }
}
