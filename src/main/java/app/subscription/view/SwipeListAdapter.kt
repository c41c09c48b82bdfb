/*
 * Supplies subscription rows to a binder-based RecyclerView adapter. It creates holders through
 * SwipeViewHolder.create and fills each one's title, value and tinted icon from items. Taps on the
 * delete, edit and card views go to the three optional callbacks. removeItem finds a model by id
 * and reports its index through adapter.notifyBinderRemoved.
 */
package app.subscription.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewutil.drawable as getIcon
import viewutil.tintIcon as tint
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import viewutil.themeColor
import org.jetbrains.anko.sdk27.listeners.onClick
import ru.teltarel.android.beta.R

class SwipeListAdapter(
    adapter: BinderAdapter
) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var onEditClick: ((SubscriptionDataModel) -> Unit)? = null
    var onDeleteClick: ((SubscriptionDataModel) -> Unit)? = null
    var onCardClick: ((SubscriptionDataModel) -> Unit)? = null

    var items: List<SubscriptionDataModel> = listOf()
        set(value) {
            field = value
            notifyDataChanged()
        }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SwipeViewHolder.create(parent.context)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SwipeViewHolder).apply {
            val item = items[position]
            // The callbacks are copied into locals when the row is bound, so a listener assigned
            // later reaches a row only after that row is bound again.
            val editClick = onEditClick
            val deleteClick = onDeleteClick
            val cardClick = onCardClick

            deleteView.onClick { deleteClick?.invoke(item) }
            editView.onClick { editClick?.invoke(item) }
            cardView.onClick { cardClick?.invoke(item) }

            titleView.text = item.subscriptionName

            valueView.text = item.documentValue

            iconView.setImageDrawable(view.context.getIcon(item.icon).apply {
                tint(view.context.themeColor(R.attr.textColorPrimary))
            })
        }
    }

    fun removeItem(model: SubscriptionDataModel) {
        // Matching is by id, so a model whose other fields differ still finds the stored row; when
        // no id matches, index is -1 and nothing changes.
        val index = items.indexOfFirst {
            it.id == model.id
        }
        if (index != -1) {
            // The minus operator builds a new list and assigns it back, which goes through the
            // items setter.
            items -= items[index]
            adapter.notifyBinderRemoved(this, index)
        }
    }
}
