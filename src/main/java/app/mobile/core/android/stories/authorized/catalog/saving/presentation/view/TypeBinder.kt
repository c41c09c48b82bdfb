package app.mobile.core.android.stories.authorized.catalog.saving.presentation.view

import android.view.ViewGroup
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.saving.proposals.SavingRate
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.common.ui.RowHolder
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.common.ui.rowHolder

/**
 * The savings account chosen: its title, top rate and description, and a line that tells more;
 * a tap on the account picks another.
 */
class TypeBinder(
    adapter: BinderAdapter,
    private val title: String,
    private val subtitle: String,
    private val hint: String,
    private val description: String,
    private val info: String
) : DataBinder<RowHolder>(adapter) {

    var selectedType: String? = null
    var onClick: (() -> Unit)? = null
    var onInfoClick: (() -> Unit)? = null
    private var types: List<SavingRate> = emptyList()
    private var visible = false

    fun setTypes(types: List<SavingRate>) {
        this.types = types
        notifyDataChanged()
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
        notifyDataChanged()
    }

    override fun getItemCount() = if (visible) 2 else 0

    override fun createViewHolder(parent: ViewGroup) = rowHolder(parent)

    override fun bindViewHolder(holder: RowHolder, position: Int) {
        val type = types.firstOrNull { it.cardType == selectedType }
        if (position == 0) {
            holder.title.text = title
            holder.value.text = type?.let { t -> t.maxRate?.let { "${t.title}, $subtitle ${it.stripTrailingZeros().toPlainString()}%" } ?: t.title } ?: hint
            holder.root.setOnClickListener { onClick?.invoke() }
        } else {
            holder.title.text = description
            holder.value.text = listOfNotNull(type?.description).plus(type?.advantages.orEmpty()).plus(info).joinToString("\n")
            holder.root.setOnClickListener { onInfoClick?.invoke() }
        }
    }
}
