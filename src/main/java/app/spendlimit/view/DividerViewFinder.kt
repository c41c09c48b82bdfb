/*
 * Looks up the divider View inside a ComplexSpendLimitView by id on each invocation. It returns
 * null when the id is absent from the view tree.
 */
package app.spendlimit.view

import android.view.View
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.complexspendlimit.ComplexSpendLimitView

internal class DividerViewFinder(
        private val dividerView: ComplexSpendLimitView
) : () -> View? {

    override fun invoke(): View? {
        return dividerView.findViewById(
                ViewIds.dividerViewId
        )
    }

}
