/*
 * Holder that exposes the RuleItemView of a rule row so binding can set its fields directly.
 */
package app.loyalty.cashback.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.ruleItem.RuleItemView

class RuleViewHolder(view: View, val ruleItem: RuleItemView) : RecyclerView.ViewHolder(view) {
}
