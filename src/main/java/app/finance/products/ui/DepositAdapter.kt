/*
 * Binds a list of ActionItem entries to DepositView rows as one section of a shared BinderAdapter.
 * Rows are inflated and padded once in createViewHolder, where a click is mapped back to its item
 * and passed to onItemClick. bindViewHolder sets the palette, a fixed deposit icon, the texts and
 * the optional right icon. setItems diffs the old list against the new one, replaces the private
 * list and dispatches the changes.
 */
package app.finance.products.ui

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewManager
import androidx.recyclerview.widget.DiffUtil.calculateDiff
import androidx.recyclerview.widget.RecyclerView
import app.cards.mapping.getIconResource
import viewutil.tintIcon
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.common.diff.diff
import app.finance.mapping.PaymentCardMapper
import app.finance.products.model.ActionItem
import app.resources.LayoutIds
import app.ui.deposit.palette.DepositBlackColorHolder
import app.ui.deposit.palette.DepositGreyColorHolder
import app.ui.deposit.palette.DepositLightColorHolder
import viewutil.dp
import app.ui.layout.resolveColorFromAttr
import app.ui.layout.setPaddingBottom
import app.ui.layout.setPaddingStart
import app.ui.layout.setPaddingVertical
import org.jetbrains.anko.AnkoContextImpl
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.depositview.DepositView
import lib.ui.kit.widget.binding.setDesign

class DepositAdapter(

    adapter: BinderAdapter, val hideRightIcon: Boolean

) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    /**
     * Rows currently shown; only setItems replaces it.
     */
    var items: List<ActionItem> = emptyList()
        private set
    var onItemClick: ((ActionItem) -> Unit)? = null

    override fun createViewHolder(parent: ViewGroup): DepositViewHolder {
        val context = parent.context
        val view = PaymentCardMapper.run {
            context.inflateLayout(LayoutIds.depositview) as DepositView
        }.also {
            it.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            it.setPaddingStart(it.context.dp(20))
            // Vertical padding of 16 dp is set first, then the bottom is raised to 24 dp, leaving
            // 16 on top and 24 at the bottom.
            it.setPaddingVertical(it.context.dp(16))
            it.setPaddingBottom(it.context.dp(24))
            // hand the view to an Anko context built on the parent's context
            val manager: ViewManager = AnkoContextImpl(context, context, false)
            if (manager is ViewGroup) {
                manager.addView(it)
            } else {
                manager.addView(it, null)
            }
        }.run {
            DepositViewHolder(this)
        }.apply {
            view.setOnClickListener {
                // Clicks that arrive while the position is NO_POSITION, such as during removal,
                // are ignored.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    // toBinderPosition maps the adapter-wide position into this section's list.
                    val data = items[adapter.toBinderPosition(pos)]
                    onItemClick?.invoke(data)
                }
            }
        }
        return view
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DepositViewHolder
        val model = items[position]
        // Highlighted items get the light palette when the right icon is hidden and the grey one
        // otherwise; any non-highlighted item gets black.
        holder.view.setDesign(if (model.highlighted) {
            if (hideRightIcon) {
                DepositLightColorHolder()
            } else {
                DepositGreyColorHolder()
            }
        } else {
            DepositBlackColorHolder()
        })
        val context = holder.view.context
        // Every row shows the same deposit icon, tinted with uiColorOnDark.
        val iconRes = R.drawable.ic_product_deposit
        val purposeIcon = context.getIconResource(iconRes)
        purposeIcon.tintIcon(context.resolveColorFromAttr(R.attr.uiColorOnDark))
        holder.view.icon = purposeIcon
        holder.view.top = model.top()
        holder.view.middle = model.middle
        holder.view.bottom = model.bottom
        // When hideRightIcon is true the right icon is cleared; otherwise ic_vector is shown.
        val ic = if (hideRightIcon) null else context.getIconResource(R.drawable.ic_vector)
        holder.view.rightIcon = ic
    }

    fun setItems(items: List<ActionItem>) {
        PaymentCardMapper.run { beginUpdate() }
        // The old and new lists are diffed before the swap, and the swap comes before dispatch so
        // that rebinding reads the new items.
        val diff = calculateDiff(diff(this.items, items))
        this.items = items
        PaymentCardMapper.run { diff.dispatchUpdates(this@DepositAdapter) }
    }

    override fun getItemCount(): Int = items.size
}
