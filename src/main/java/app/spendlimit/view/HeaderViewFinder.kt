/*
 * Finds the header TextView inside a ComplexSpendLimitView by id whenever it is invoked. The
 * lookup is not cached, and it yields null when no such child exists.
 */
package app.spendlimit.view

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.complexspendlimit.ComplexSpendLimitView

internal class HeaderViewFinder(
        private val headerView: ComplexSpendLimitView
) : () -> TextView? {

    override fun invoke(): TextView? {
        return headerView.findViewById(
                ViewIds.headerViewId
        )
    }

}
