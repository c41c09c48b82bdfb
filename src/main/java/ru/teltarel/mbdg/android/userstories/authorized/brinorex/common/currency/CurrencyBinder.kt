package ru.teltarel.mbdg.android.userstories.authorized.brinorex.common.currency

import app.common.binder.BinderAdapter
import app.currency.model.Currency
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.common.ui.RowHolder
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.common.ui.SingleRowBinder

/** The account's currency: the chosen one of those on offer; a tap asks for another (by its code). */
class CurrencyBinder(adapter: BinderAdapter, private val title: String) : SingleRowBinder(adapter) {

    var onCurrencySelected: ((String) -> Unit)? = null
    private var selected: String? = null
    private var currencies: List<Currency> = emptyList()

    fun setSelected(code: String?) {
        selected = code
        notifyDataChanged()
    }

    fun setCurrencies(currencies: List<Currency>) {
        this.currencies = currencies
        notifyDataChanged()
    }

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        holder.title.text = title
        holder.value.text = currencies.firstOrNull { it.code == selected }?.let { "${it.fullName} ${it.name}" } ?: selected
        holder.root.setOnClickListener { selected?.let { onCurrencySelected?.invoke(it) } }
    }
}
