/*
 * Function object returning the TextView found by ViewIds.spendTitleViewId inside the given
 * SpendLimitView; each invoke repeats the lookup.
 */
package ui.spendlimit.views

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.spendlimit.SpendLimitView

class SpendTitleProvider(val view : SpendLimitView):()->TextView{
    override fun invoke():TextView{
        return view.findViewById(ViewIds.spendTitleViewId)
    }
}
