/*
 * RecyclerView adapter that shows one card spend limit per row. Callers set design and limitItems,
 * and the items must also be LimitItems. getItemCount sizes the list from limits.
 * onCreateViewHolder inflates a SpendLimitView for each holder, and onBindViewHolder fills it from
 * limits[position]. Each row shows the remaining amount, the amount spent out of the limit, a
 * progress percentage and a click listener carrying the limit and its position.
 */
package app.spendlimit.view

import android.view.ViewGroup
import android.view.ViewManager
import app.cards.limits.CommissionClickListener
import app.cards.limits.CommissionResult
import app.cards.limits.LimitItems
import app.resources.LayoutIds
import app.ui.textcolors.TextColors
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import java.math.RoundingMode
import org.threeten.bp.YearMonth
import org.jetbrains.anko.AnkoContextImpl
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardLimitType
import ru.teltarel.mbdg.android.client_sdk.dto.card.LimitDto
import ru.teltarel.mbdg.rbmk.components.spendlimit.SpendLimitView
import viewutil.inflateLayout
import viewutil.drawable
import app.ui.util.formatAmount

class SpendLimitAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var design: TextColors? = null
    var limitItems: SpendLimitItems? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context

        // The cast throws if the inflated layout root is not a SpendLimitView.
        val view = inflateLayout(context, LayoutIds.spendlimitview) as SpendLimitView
        view.design = view.design
        // Attach the inflated view to an Anko context owned by the parent's context
        val manager: ViewManager = AnkoContextImpl(context, context, false)
        // The branch picks the ViewGroup form of addView when the Anko context is also a
        // ViewGroup, and otherwise the ViewManager form with null layout params.
        if (manager is ViewGroup) {
            manager.addView(view)
        } else {
            manager.addView(view, null)
        }

        return SpendLimitViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SpendLimitViewHolder).limitView.apply {
            // The adapter's design is copied onto the row at each bind, so a new design reaches a
            // row the next time it is bound.
            design = this@SpendLimitAdapter.design
            // With no items the row keeps its old content, but getItemCount is then 0, so no row
            // is bound.
            limitItems?.let { items ->
                with(items as LimitItems) {
                    val limit: LimitDto = limits[position]
                    // The list has 12 entries indexed by the current month minus 1, so that value must
                    // be 1 to 12 or the lookup throws.
                    description = when (limit.limitType) {
                        // Daily limits get fixed text, and monthly limits fill the template with
                        // an entry picked by the current month.
                        CardLimitType.DAILY -> strings.dailyLimitText
                        CardLimitType.MONTHLY -> (strings.monthlyLimitTemplate).format(listOf(
                                "\u044f\u043d\u0432\u0430\u0440\u0435",
                                "\u0444\u0435\u0432\u0440\u0430\u043b\u0435", "\u043c\u0430\u0440\u0442\u0435",
                                "\u0430\u043f\u0440\u0435\u043b\u0435", "\u043c\u0430\u0435",
                                "\u0438\u044e\u043d\u0435", "\u0438\u044e\u043b\u0435",
                                "\u0430\u0432\u0433\u0443\u0441\u0442\u0435",
                                "\u0441\u0435\u043d\u0442\u044f\u0431\u0440\u0435",
                                "\u043e\u043a\u0442\u044f\u0431\u0440\u0435", "\u043d\u043e\u044f\u0431\u0440\u0435",
                                "\u0434\u0435\u043a\u0430\u0431\u0440\u0435"
                            )[YearMonth.now().monthValue - 1])
                    }
                    rightIcon = owner.context.drawable(R.drawable.ic_edit_dark)
                    // True once spending reaches or passes the limit; for example 1000 spent of a
                    // 1000 limit is true.
                    val isMore = limit.expendedAmount >= limit.limitAmount
                    // The remaining amount never goes below zero: limit 1000 with 250 spent shows
                    // 750, and with 1200 spent it shows 0.
                    amount = if (isMore) {
                        formatAmount(BigDecimal.ZERO, limit.currencyCode)
                    } else {
                        formatAmount(limit.limitAmount.minus(
                                limit.expendedAmount
                            ), limit.currencyCode)
                    }
                    spendTitle = if (isMore) {
                        strings.limitExhaustedTitle
                    } else {
                        strings.spentTitle
                    }
                    // Builds "250 <outOfText> 1000" for a limit not yet reached, and only the
                    // limit amount once it is exhausted.
                    spendAmount = buildString {
                        if (isMore) {
                            append(formatAmount(limit.limitAmount, limit.currencyCode))
                        } else {
                            append(formatAmount(limit.expendedAmount, limit.currencyCode))
                            append(" ")
                            append(strings.outOfText)
                            append(" ")
                            append(formatAmount(limit.limitAmount, limit.currencyCode))
                        }
                    }
                    // The ratio is rounded up to two decimals before scaling: 333 of 1000 gives
                    // 0.34 and so 34. A zero limit with non-negative spending takes the 100
                    // branch, so the division by zero is not reached.
                    progress = if (isMore) 100 else {
                        BigDecimal.valueOf(100).multiply(limit.expendedAmount.divide(limit.limitAmount, 2, RoundingMode.CEILING)).toInt()
                    }
                    // Each bind replaces the listener, so a recycled view always reports the limit
                    // and position it was last bound to.
                    setOnClickListener(
                        CommissionClickListener(
                            CommissionResult(this, limit, position)
                        )
                    )
                }
            }
        }
    }

    /**
     * Counts 0 when limitItems is null; any non-null value must also be a LimitItems or the cast
     * throws.
     */
    override fun getItemCount(): Int {
        return limitItems?.let { (it as LimitItems).limits.size } ?: 0
    }
}
