package app.stories.authorized.catalog.shared.presentation.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.deposit.model3.TermRangeForm
import app.stories.authorized.catalog.lanmerel.presentation.view.DepositTerms

/** The terms a deposit may be opened for, under their [title]; a tap chooses one. */
class TermsBinder(adapter: BinderAdapter) : DataBinder<TermsBinder.Holder>(adapter) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var terms: List<TermRangeForm> = emptyList()
    private var selected = -1
    var title: CharSequence? = null
    var onTermSelected: ((TermRangeForm, Int) -> Unit)? = null

    fun setTerms(terms: DepositTerms) {
        this.terms = terms.ranges
        selected = terms.ranges.lastIndex
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup) = Holder(TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun getItemCount() = if (terms.isEmpty()) 0 else terms.size + 1

    override fun bindViewHolder(holder: Holder, position: Int) {
        if (position == 0) {
            holder.text.text = title
            holder.text.setOnClickListener(null)
            return
        }
        val term = terms[position - 1]
        holder.text.text = term.description
        holder.text.isSelected = position - 1 == selected
        holder.text.setOnClickListener {
            selected = position - 1
            onTermSelected?.invoke(term, selected)
            notifyDataChanged()
        }
    }
}
