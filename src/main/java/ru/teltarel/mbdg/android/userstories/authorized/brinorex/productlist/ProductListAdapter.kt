package ru.teltarel.mbdg.android.userstories.authorized.brinorex.productlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.android.beta.R

/** The rows of a list (the products list's groups and products, the catalog's banners), by title; a tap hands the row on. */
class ProductListAdapter<T>(
    private val title: (T) -> CharSequence?,
    private val onClick: (T) -> Unit
) : RecyclerView.Adapter<ProductListAdapter.Holder>() {

    var items: List<T> = emptyList()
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
        holder.title.text = title(item)
        holder.title.setOnClickListener { onClick(item) }
    }
}
