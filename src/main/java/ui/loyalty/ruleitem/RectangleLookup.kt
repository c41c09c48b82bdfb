/*
 * A no-argument function over a RuleItemView that finds its rectangleView as a plain View.
 */
package ui.loyalty.ruleitem

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.ruleItem.RuleItemView
import ru.teltarel.android.beta.R

class RectangleLookup(private val view: RuleItemView) : () -> View? {
    override fun invoke(): View? {
        // The view is searched again on every call, and the result is null if no child has this
        // id.
        return view.findViewById(R.id.rectangleView)
    }
}
