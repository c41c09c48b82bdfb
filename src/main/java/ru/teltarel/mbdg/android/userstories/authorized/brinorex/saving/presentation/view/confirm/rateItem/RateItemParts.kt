package ru.teltarel.mbdg.android.userstories.authorized.brinorex.saving.presentation.view.confirm.rateItem

import android.view.View
import android.widget.TextView
import ru.teltarel.android.beta.R

/** The rate row's rate label. */
class FactorTextViewFactory(private val view: View) : () -> TextView {
    override fun invoke(): TextView = view.findViewById(R.id.rate_item_factor)
}

/** The rate row's sums label. */
class MoneyTextViewFactory(private val view: View) : () -> TextView {
    override fun invoke(): TextView = view.findViewById(R.id.rate_item_money)
}

/** The rate row's marker of the first range. */
class ActivitySessionContext(private val view: View) : () -> View {
    override fun invoke(): View = view.findViewById(R.id.rate_item_rectangle)
}
