/*
 * Finds the icon ImageView inside a ComplexSpendLimitView by its id on each invocation. It returns
 * null when the id is not present.
 */
package app.spendlimit.view

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.complexspendlimit.ComplexSpendLimitView

internal class IconViewFinder(
        private val iconView: ComplexSpendLimitView
) : () -> ImageView? {

    override fun invoke(): ImageView? {
        return iconView.findViewById(
                ViewIds.iconViewId
        )
    }

}
