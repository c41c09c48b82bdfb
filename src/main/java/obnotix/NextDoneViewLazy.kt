/*
 * Function object that returns the switcher's TextView with id obnoTixNextDone, found again on
 * each call.
 */
package obnotix

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.obnotix.ObnoTix

class NextDoneViewLazy(val switcher: ObnoTix) : () -> TextView {

    override fun invoke(): TextView = switcher.findViewById(ViewIds.obnoTixNextDone)
}
