package ru.teltarel.mbdg.android.userstories.authorized.brinorex.current.presentation.view

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.features.products.cards.catalog.navigation.model.AccountItem
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.common.ui.RowHolder
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.common.ui.rowHolder
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The current account screen's views. */
class CurrentScreenHolder(
    val view: View,
    val progress: ProgressDialogHolder,
    val toolbar: NavigationToolBar,
    val recycler: RecyclerView
)

/** The card types the branch issues with the account, the chosen one marked; a tap chooses one. */
class CardTypeBinder(adapter: BinderAdapter, private val title: String, private val hint: String) : DataBinder<RowHolder>(adapter) {

    var onSelected: ((AccountItem) -> Unit)? = null
    var selectedType: String? = null
    private var items: List<AccountItem> = emptyList()
    private var visible = false

    fun setItems(items: List<AccountItem>) {
        this.items = items
        notifyDataChanged()
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
        notifyDataChanged()
    }

    override fun getItemCount() = if (visible) items.size else 0

    override fun createViewHolder(parent: ViewGroup) = rowHolder(parent)

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.title.text = if (position == 0) title else ""
        holder.title.visibility = if (position == 0) View.VISIBLE else View.GONE
        holder.value.text = if (item.cardType == selectedType) "${item.cardType}  ✓" else item.cardType
        holder.root.contentDescription = hint
        holder.root.setOnClickListener { onSelected?.invoke(item) }
    }
}

/** The button under the sections that sends the order. */
class FooterBinder(adapter: BinderAdapter, private val text: String) : DataBinder<FooterBinder.Holder>(adapter) {

    class Holder(val button: Button) : RecyclerView.ViewHolder(button)

    var onClick: (() -> Unit)? = null
    private var visible = false

    fun setVisible(visible: Boolean) {
        this.visible = visible
        notifyDataChanged()
    }

    override fun getItemCount() = if (visible) 1 else 0

    override fun createViewHolder(parent: ViewGroup) = Holder(Button(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun bindViewHolder(holder: Holder, position: Int) {
        holder.button.text = text
        holder.button.setOnClickListener { onClick?.invoke() }
    }
}
