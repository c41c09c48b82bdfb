/*
 * A no-argument function over a RuleItemView that finds its factorTextView TextView.
 */
package ui.loyalty.ruleitem

import android.widget.TextView
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.ruleItem.RuleItemView
import ru.teltarel.android.beta.R

class FactorTextLookup(private val view: RuleItemView) : () -> TextView? {
    override fun invoke(): TextView? {
        // The view is searched again on every call, and the result is null if no child has this
        // id.
        return view.findViewById(R.id.factorTextView)
    }
}
