package app.bank.client.core.stories.authorized.payments.transfers.model

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.template.data.TemplateDataModel
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R

/** A template chip of the transfers hub: a fixed-size card with one line of text. */
class TemplateChipHolder(val text: TextView) : RecyclerView.ViewHolder(text)

private fun chip(parent: ViewGroup): TemplateChipHolder {
    val view = AppCompatTextView(parent.context)
    view.layoutParams = RecyclerView.LayoutParams(parent.context.dip(96), parent.context.dip(96)).apply {
        leftMargin = parent.context.dip(4)
        rightMargin = parent.context.dip(4)
    }
    view.gravity = Gravity.CENTER
    view.setBackgroundResource(R.drawable.bg_template_chip)
    return TemplateChipHolder(view)
}

/** A binder whose items show only while it is visible. */
abstract class VisibleBinder(adapter: BinderAdapter) : DataBinder<TemplateChipHolder>(adapter) {
    private var visible = false

    protected abstract fun count(): Int

    override fun createViewHolder(parent: ViewGroup) = chip(parent)

    override fun getItemCount() = if (visible) count() else 0

    fun setVisible(visible: Boolean) {
        if (this.visible != visible) {
            this.visible = visible
            notifyDataChanged()
        }
    }
}

/** Three empty chips while the templates load. */
class TemplatesShimmerBinder(adapter: BinderAdapter) : VisibleBinder(adapter) {
    override fun count() = 3

    override fun bindViewHolder(holder: TemplateChipHolder, position: Int) {
        holder.text.text = null
    }
}

/** The templates, the one just made marked with [newTemplateId]; a tap hands the template on. */
class TemplatesListBinder(adapter: BinderAdapter) : VisibleBinder(adapter) {
    private var items: List<TemplateDataModel> = emptyList()
    private var onClick: (TemplateDataModel) -> Unit = {}
    var newTemplateId: String? = null

    override fun count() = items.size

    fun setItems(items: List<TemplateDataModel>) {
        this.items = items
        notifyDataChanged()
    }

    fun setOnTemplateClick(onClick: (TemplateDataModel) -> Unit) {
        this.onClick = onClick
    }

    override fun bindViewHolder(holder: TemplateChipHolder, position: Int) {
        val template = items[position]
        holder.text.text = template.templateName
        holder.text.isSelected = template.templateId == newTemplateId
        holder.text.setOnClickListener { onClick(template) }
    }
}

/** The chip after the templates that opens all of them. */
class TemplatesMoreBinder(adapter: BinderAdapter) : VisibleBinder(adapter) {
    private var onClick: () -> Unit = {}

    override fun count() = 1

    fun setOnMoreClick(onClick: () -> Unit) {
        this.onClick = onClick
    }

    override fun bindViewHolder(holder: TemplateChipHolder, position: Int) {
        holder.text.text = "…"
        holder.text.setOnClickListener { onClick() }
    }
}
