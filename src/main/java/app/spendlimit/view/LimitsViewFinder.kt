/*
 * Finds the RecyclerView that lists limits inside a ComplexSpendLimitView by id on every call. It
 * yields null when no child carries that id.
 */
package app.spendlimit.view

import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.complexspendlimit.ComplexSpendLimitView

internal class LimitsViewFinder(
        private val limitsView: ComplexSpendLimitView
) : () -> RecyclerView? {

    override fun invoke(): RecyclerView? {
        return limitsView.findViewById(
                ViewIds.limitsViewId
        )
    }

}
