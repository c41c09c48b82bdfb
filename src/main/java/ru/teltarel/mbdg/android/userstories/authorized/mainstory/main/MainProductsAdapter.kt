package ru.teltarel.mbdg.android.userstories.authorized.mainstory.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.finance.model.Credit
import app.finance.model.Saving
import app.ui.util.formatAmount
import ru.teltarel.android.beta.R

/**
 * The home screen's products: each saving or credit with its name and amount (a credit shows what
 * is available on it).
 */
class MainProductsAdapter(private val onClick: (Any) -> Unit) : RecyclerView.Adapter<MainProductsAdapter.Holder>() {

    var products: List<Any> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.main_product_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = products[position]
        when (product) {
            is Saving -> holder.bind(product.name, formatAmount(product.amount, product.currency))
            is Credit -> holder.bind(product.name, formatAmount(product.availableCreditLimit, product.currency))
        }
        holder.itemView.setOnClickListener { onClick(product) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById(R.id.main_product_name)
        private val amount: TextView = view.findViewById(R.id.main_product_amount)

        fun bind(title: String, value: String) {
            name.text = title
            amount.text = value
        }
    }
}
