/*
 * Function object returning the CustomProgressBar found by ViewIds.progressBar inside the given
 * SpendLimitView; each invoke repeats the lookup, nothing is cached.
 */
package ui.spendlimit.views

import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.progressbar.CustomProgressBar
import ru.teltarel.mbdg.rbmk.components.spendlimit.SpendLimitView

class ProgressBarProvider(val view : SpendLimitView) : () -> CustomProgressBar{
    override fun invoke(): CustomProgressBar {
        return view.findViewById(ViewIds.progressBar)
    }
}
