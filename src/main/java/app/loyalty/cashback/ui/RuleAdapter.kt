/*
 * Binds a list of loyalty rules into RecyclerView rows through the BinderAdapter it is built with.
 * Each row is a vertical layout wrapping an inflated RuleItemView, and binding copies one rule's
 * fields onto that view. New lists arrive through setRules, which diffs them against the current
 * list and dispatches only the changes.
 */
package app.loyalty.cashback.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.ui.util.ViewUtils
import app.ui.util.diff
import app.loyalty.bonus.model.LoyaltyRule
import org.jetbrains.anko.include
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.ruleItem.RuleItemView

class RuleAdapter(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    /**
     * Starts empty, so getItemCount is 0 until setRules is first called.
     */
    private var rules = listOf<LoyaltyRule>()

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return parent.context.ruleViewHolder()
    }

    private fun Context.ruleViewHolder(): RuleViewHolder {
        lateinit var ruleItem: RuleItemView
        val layout = verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            ruleItem = include<RuleItemView>(R.layout.bonuslistitem)
            // The inflated item stretches to the full width of the column
            val params = ruleItem.layoutParams
            // Width and height are set only when the included view has LinearLayout params; other
            // params stay as inflated.
            if (params is LinearLayout.LayoutParams) {
                params.width = matchParent
                params.height = wrapContent
            }
        }
        return RuleViewHolder(layout, ruleItem)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders always come from ruleViewHolder, so this cast holds; position must be below
        // rules.size.
        holder as RuleViewHolder
        val rule = rules[position]
        // Inverted flag: a rule with hidden = true gets rectangleVisible = false.
        holder.ruleItem.rectangleVisible = !rule.hidden
        holder.ruleItem.factor = rule.factor
        holder.ruleItem.money = rule.money
        holder.ruleItem.bonus = rule.bonus
        holder.ruleItem.setActive(rule.active)
    }

    override fun getItemCount(): Int {
        return rules.size
    }

    fun setRules(value: List<LoyaltyRule>) {
        ViewUtils.ensureMainThread()
        // The diff is computed before rules is replaced, since it needs the old list; rules is
        // updated before dispatch so rebinding reads the new items.
        val diffResult = DiffUtil.calculateDiff(diff(rules, value))
        rules = value
        ViewUtils.dispatchUpdates(diffResult, this)
    }
}
