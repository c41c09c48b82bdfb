package ru.teltarel.mbdg.android.userstories.authorized.profilestory.velrotra.view

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.formatAmount
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel

/** The accounts to pick for SBP transfers, a row each: name and balance, the chosen one marked; a tap hands on its index. */
internal class AccountsAdapter : RecyclerView.Adapter<AccountsAdapter.Holder>() {

    var items: List<FinanceNewModel> = emptyList()
    var selectedNumber: String? = null
    var onItemClick: (Int) -> Unit = {}

    class Holder(val text: AppCompatTextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(AppCompatTextView(parent.context).apply {
        setTextAppearance(R.style.Rbmk_TextRegular)
        setPadding(dip(16), dip(12), dip(16), dip(12))
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = "${item.name}\n${formatAmount(item.balance, item.currency)}"
        holder.text.isSelected = item.accountCode == selectedNumber
        holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (holder.text.isSelected) R.drawable.ic_information_primary else 0, 0)
        holder.text.setOnClickListener { onItemClick(holder.adapterPosition) }
    }

    override fun getItemCount() = items.size
}
