/*
 * Binds a list of CreditCheck items to CreditView rows as one section of a shared BinderAdapter.
 * createViewHolder inflates, sizes and pads a row once and wires its click to onItemClick.
 * bindViewHolder fills the palette, texts, icons and background from the item at the given
 * position. setItems is the only way to replace the list, because its setter is private: it diffs
 * the old list against the new one, swaps it in and dispatches the changes.
 */
package app.finance.products.ui

import android.text.SpannableStringBuilder
import android.view.ViewGroup
import android.view.ViewManager
import androidx.recyclerview.widget.DiffUtil.calculateDiff
import androidx.recyclerview.widget.RecyclerView
import app.cards.mapping.getDrawableRipple
import app.cards.mapping.getIconResource
import app.cards.mapping.getVectorIcon
import viewutil.tintIcon
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.common.diff.diff
import app.finance.mapping.PaymentCardMapper
import app.finance.products.model.CreditCheck
import app.resources.LayoutIds
import app.ui.credit.palette.CreditDarkColorHolder
import app.ui.credit.palette.CreditWhiteColorHolder
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import viewutil.dp
import viewutil.resolveAttribute
import app.ui.layout.resolveColorFromAttr
import app.ui.layout.setPaddingBottom
import app.ui.layout.setPaddingEnd
import app.ui.layout.setPaddingStart
import viewutil.setPaddingTop
import org.jetbrains.anko.AnkoContextImpl
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.creditIcon
import ru.teltarel.mbdg.rbmk.components.creditview.CreditView
import lib.ui.kit.widget.binding.setDesign

class CreditAdapter(
    val compact: Boolean,
    adapter: BinderAdapter, private val hideRightIcon: Boolean
) : DataBinder<RecyclerView.ViewHolder>(adapter) {
    /**
     * Rows currently shown; bindViewHolder and the click listener both index into it.
     */
    var items: List<CreditCheck> = emptyList()
        private set
    /**
     * Receives the clicked row's item; while null, clicks do nothing.
     */
    var onItemClick: ((CreditCheck) -> Unit)? = null

    override fun createViewHolder(parent: ViewGroup): CreditViewHolder {
        val context = parent.context
        val view = PaymentCardMapper.run {
            context.inflateLayout(LayoutIds.creditview) as CreditView
        }.also {
            // Rows span the full width and take their content's height.
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // This is only the starting white background, because bindViewHolder replaces it for
            // every item.
            it.setBackgroundColor(it.context.resolveColorFromAttr(R.attr.backgroundColorWhite));
            it.setPaddingStart(it.context.dp(19))
            it.setPaddingTop(it.context.dp(16));
            it.setPaddingEnd(it.context.dp(16))
            it.setPaddingBottom(it.context.dp(24))
            // hand the view to an Anko context built on the parent's context
            val manager: ViewManager = AnkoContextImpl(context, context, false)
            if (manager is ViewGroup) {
                manager.addView(it)
            } else {
                manager.addView(it, null)
            }
        }.run {
            CreditViewHolder(this)
        }.apply {
            view.setOnClickListener {
                // adapterPosition is NO_POSITION while the row's item is removed or awaiting
                // layout, and such clicks are dropped.
                val pos = adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    val data =
                        items[adapter.toBinderPosition(pos)]
                    onItemClick?.invoke(data)
                }
            }
        }
        return view
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders come from createViewHolder, so the cast holds; any other holder type would throw
        // ClassCastException.
        holder as CreditViewHolder
        // Unlike the click listener, the position here indexes items directly, with no
        // toBinderPosition conversion.
        val model = items[position]
        val context = holder.view.context
        holder.view.setDesign(if (model.isDark) CreditDarkColorHolder() else CreditWhiteColorHolder())
        if (model.isActive()) {
            holder.view.backgroundColor = holder.view.context.resolveColorFromAttr(R.attr.backgroundColorВrightGrey)
        } else {
            // Non-active rows get the selectable background here, then the branch after the icons
            // sets their final background.
            val typedValue = resolveAttribute(holder.view.context, R.attr.selectableItemBackground)
            holder.view.backgroundResource = typedValue.resourceId
        }
        holder.view.header = model.header
        holder.view.top = SpannableStringBuilder().also {
            PaymentCardMapper.run { it.appendStyled(context, model.topText, model.isDark) }
        }
        holder.view.middle = SpannableStringBuilder().also {
            PaymentCardMapper.run {
                it.appendStyled(context, model.middle, model.isDark)
                it.appendStyled(context, model.middleTail, model.isDark)
            }
        }
        holder.view.bottom = model.bottom
        holder.view.rightIcon = if (hideRightIcon) null else getVectorIcon(holder.view, R.drawable.ic_vector)
        // The icon follows the item's finance type and is tinted with the accent colour.
        val purposeIcon = context.getIconResource(model.financeType().creditIcon())
        purposeIcon.tintIcon(context.resolveColorFromAttr(R.attr.uiColorAccent))
        holder.view.icon = purposeIcon
        // E.g. an inactive item with hideRightIcon true gets no background and no right icon; an
        // inactive item with it false gets the ripple and ic_vector; an active item keeps grey
        // either way.
        if (model.isActive()) {
            // active rows keep the grey background set above
        } else if (hideRightIcon) {
            holder.view.setBackground(null)
        } else {
            holder.view.setBackground(context.getDrawableRipple(R.drawable.ripple_drawable))
        }
        // Padding is set again with the same 19/16/16/24 dp as at creation, because setting a
        // background drawable can change a view's padding.
        holder.view.setPaddingStart(context.dp(19))
        holder.view.setPaddingTop(context.dp(16))
        holder.view.setPaddingEnd(context.dp(16))
        holder.view.setPaddingBottom(context.dp(24))
    }

    fun setItems(items: List<CreditCheck>) {
        PaymentCardMapper.run { beginUpdate() }
        // The diff needs the old list, so it runs before the assignment, synchronously on the
        // calling thread.
        val diff = calculateDiff(diff(this.items, items))
        // The list is assigned before dispatch so that rows rebound by the dispatched updates read
        // the new items.
        this.items = items
        PaymentCardMapper.run { diff.dispatchUpdates(this@CreditAdapter) }
    }

    override fun getItemCount(): Int = items.size
}
