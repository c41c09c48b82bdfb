/*
 * Function object returning the TextView found by ViewIds.amountViewId inside the given
 * SpendLimitView, looked up on every invoke.
 */
package ui.spendlimit.views

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.spendlimit.SpendLimitView

class AmountViewProvider(val view : SpendLimitView):()->TextView{
    override fun invoke():TextView{
        return view.findViewById(ViewIds.amountViewId)
    }
}
