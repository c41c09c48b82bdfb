/*
 * Function object returning the ImageView found by ViewIds.rightIconViewId inside the given
 * SpendLimitView; each invoke repeats the lookup.
 */
package ui.spendlimit.views

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.spendlimit.SpendLimitView

class RightIconProvider(val view : SpendLimitView):()->ImageView{
    override fun invoke():ImageView{
        return view.findViewById(ViewIds.rightIconViewId)
    }
}
