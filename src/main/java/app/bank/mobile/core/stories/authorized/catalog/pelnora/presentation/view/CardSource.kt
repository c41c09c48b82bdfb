package app.bank.mobile.core.stories.authorized.catalog.pelnora.presentation.view

import android.text.InputType
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pelnora.model2.PelnoRaSavingModel
import app.pelnora.viewmodel.PelnoRaViewModel
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/**
 * The close-deposit pager's page: the deposit, the account the money goes to and, for a partial
 * withdrawal ([mode] 2), the amount within the bank's bounds; its button hands the amount (none
 * for a full closure, [mode] 1) to [actionListener].
 */
class CardSource(private val model: PelnoRaViewModel) : RecyclerView.Adapter<CardSource.PageHolder>() {

    class PageHolder(val page: LinearLayout) : RecyclerView.ViewHolder(page)

    /** Redraws the page after the deposit, the error or the items changed. */
    inner class PageBinder {
        fun refresh() = notifyDataSetChanged()
    }

    val savedCardsBinder = PageBinder()
    var enabled = true
    var mode = 1
    var selection = 0
    var pageListener: ((Int) -> Unit)? = null
    var actionListener: ((CharSequence?) -> Unit)? = null
    private var saving: PelnoRaSavingModel? = null
    private var items: List<String> = emptyList()
    private var error: CharSequence? = null

    fun setSavingModel(saving: PelnoRaSavingModel?) {
        this.saving = saving
        enabled = true
        error = null
        notifyDataSetChanged()
    }

    fun setItems(items: List<String>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun showError(message: CharSequence) {
        error = message
        notifyDataSetChanged()
    }

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setPadding(dip(16), dip(16), dip(16), dip(16))
    })

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = holder.page
        fun text(value: CharSequence?, size: Float = 15f) = TextView(page.context).also { it.text = value; it.textSize = size; page.addView(it) }
        page.removeAllViews()
        text(saving?.header, 20f)
        text(saving?.top)
        error?.let { text(it) }
        items.forEach { link -> text("Условия снятия").setOnClickListener { model.openUrl(link) } }
        model.fees?.let { text("Сумма будет перечислена на ${it.header}") }
        val amount = if (mode == 2) EditText(page.context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            hint = "от ${model.lowerBound} до ${model.upperBound}"
            setText(model.amount)
            page.addView(this)
        } else null
        page.addView(ButtonView(page.context).apply {
            title = if (mode == 2) "Снять" else "Закрыть вклад"
            isEnabled = enabled && error == null
            setOnClickListener {
                val value = amount?.text?.toString()
                if (value == null) {
                    actionListener?.invoke(null)
                } else if (model.isAmountInRange(value)) {
                    model.amount = value
                    actionListener?.invoke(value)
                } else {
                    amount?.error = amount?.hint
                }
            }
        })
        pageListener?.invoke(position)
    }
}
