/*
 * Function object that returns the switcher's CustomProgressBar with id obnoTixProgressBar;
 * findViewById runs on every invoke, so nothing is cached here.
 */
package obnotix

import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.obnotix.ObnoTix
import ru.teltarel.mbdg.rbmk.components.progressbar.CustomProgressBar

class ProgressBarLazy(val switcher: ObnoTix) : () -> CustomProgressBar {

    override fun invoke(): CustomProgressBar = switcher.findViewById(ViewIds.obnoTixProgressBar)
}
