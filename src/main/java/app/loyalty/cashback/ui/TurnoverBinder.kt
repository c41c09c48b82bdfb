package app.loyalty.cashback.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.ui.util.checkMainThread
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.android.datasource.models.CardLoyaltyModel
import ui.loyalty.progressview.BonusProgressView

/** One row while shown: the card's turnover this month, and its calculation and payment dates. */
class TurnoverBinder(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    /** True while the turnover loads: the row shows no figures yet. */
    var isOpen = false
    var turnover: CardLoyaltyModel? = null
    private var shown = false

    /** The same switches, as the travel screen sets them: the row shown, and without figures. */
    var isVisible: Boolean
        get() = shown
        set(value) = setLoading(value)
    var isError: Boolean
        get() = isOpen
        set(value) {
            isOpen = value
        }

    /** Shows the row (true) or drops it. */
    fun setLoading(value: Boolean) {
        checkMainThread()
        shown = value
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(BonusProgressView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(dip(16), dip(16), dip(16), dip(16))
        }) {}

    override fun getItemCount() = if (shown) 1 else 0

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as BonusProgressView
        val card = turnover.takeUnless { isOpen }
        view.topLeft = card?.turnover?.stripTrailingZeros()?.toPlainString()
        view.topRight = card?.monthBonus?.stripTrailingZeros()?.toPlainString()
        view.bottomLeft = card?.calculationDate
        view.bottomRight = card?.paymentDate
    }
}
