package ru.teltarel.mbdg.android.userstories.authorized.brinorex.productlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.catalog.presentation.ContentGroupItem
import app.catalog.presentation.ContentLeaf
import app.catalog.presentation.ContentModel
import ru.teltarel.android.beta.R

/** The rows of the products list: a group or a product, by its title; a tap hands the row on. */
class ProductListAdapter(private val onClick: (ContentModel) -> Unit) : RecyclerView.Adapter<ProductListAdapter.Holder>() {

    var items: List<ContentModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.all_products_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = when (item) {
            is ContentGroupItem -> item.group.groupTitle
            is ContentLeaf -> item.item.title
        }
        holder.title.setOnClickListener { onClick(item) }
    }
}
