package ru.teltarel.mbdg.android.userstories.authorized.brinorex.common.ui

import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.currency.model.Branch

/** A section row of the account opening screens: a caption and its value, tappable. */
class RowHolder(val root: LinearLayout, val title: TextView, val value: TextView) : RecyclerView.ViewHolder(root)

fun rowHolder(parent: ViewGroup): RowHolder {
    val context = parent.context
    val padding = (16 * context.resources.displayMetrics.density).toInt()
    val title = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f); setTextColor(Color.parseColor("#757575")) }
    val value = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f); setTextColor(Color.parseColor("#212121")) }
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(padding, padding / 2, padding, padding / 2)
        addView(title)
        addView(value)
    }
    return RowHolder(root, title, value)
}

/** A section of at most one row, shown while [setVisible] says so. */
abstract class SingleRowBinder(adapter: BinderAdapter) : DataBinder<RowHolder>(adapter) {

    private var visible = false

    fun setVisible(visible: Boolean) {
        this.visible = visible
        notifyDataChanged()
    }

    override fun getItemCount() = if (visible) 1 else 0

    override fun createViewHolder(parent: ViewGroup) = rowHolder(parent)
}

/** The branch that opens the account; a tap asks for another. */
class BranchBinder(adapter: BinderAdapter, private val title: String, private val hint: String) : SingleRowBinder(adapter) {

    var onSelected: (() -> Unit)? = null
    private var entry: Branch? = null

    fun setEntry(branch: Branch) {
        entry = branch
        notifyDataChanged()
    }

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        holder.title.text = title
        holder.value.text = entry?.name ?: hint
        holder.root.setOnClickListener { onSelected?.invoke() }
    }
}

/** The rows of a selection sheet; the selected one is marked. */
class SelectionAdapter : RecyclerView.Adapter<RowHolder>() {

    private var items: List<String> = emptyList()
    private var selected: String? = null
    private var onItemClick: ((String) -> Unit)? = null

    fun setSelected(selected: String?) {
        this.selected = selected
        notifyDataSetChanged()
    }

    fun setItems(items: List<String>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnItemClick(listener: (String) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = rowHolder(parent)

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.value.text = if (item == selected) "$item  ✓" else item
        holder.root.setOnClickListener { onItemClick?.invoke(item) }
    }
}
