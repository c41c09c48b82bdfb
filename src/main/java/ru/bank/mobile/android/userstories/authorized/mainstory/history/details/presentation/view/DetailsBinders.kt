package ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cards.mapping.iconFor
import app.chronology.details.model.AlertModel
import app.chronology.details.model.BonusModel
import app.chronology.details.model.HeaderDetailModel
import app.chronology.details.model.InfoDetailModel
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.config.ModuleMarker
import app.history.details.adapter.bonusColor
import app.history.domain.model.AlertType
import app.history.domain.model.ChronologyDirection
import com.bumptech.glide.RequestManager
import ru.teltarel.android.beta.R
import viewutil.themeColor

/** A row of the details: a title and a text under it. */
class TextHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.detailsTitleId)
    val value: TextView = view.findViewById(R.id.detailsValueId)
}

private fun ViewGroup.textHolder() = TextHolder(LayoutInflater.from(context).inflate(R.layout.history_details_text, this, false))

/** A section of at most one row: shown while [present] holds. */
abstract class SingleRowBinder<VH : RecyclerView.ViewHolder>(adapter: BinderAdapter) : DataBinder<VH>(adapter) {
    abstract val present: Boolean

    override fun getItemCount(): Int = if (present) 1 else 0

    /** The row changed, came or went. */
    fun update() = notifyDataChanged()
}

/** The operation's picture, amount, name, category and date. */
class HeaderBinder(adapter: BinderAdapter, private val imageLoader: RequestManager) : SingleRowBinder<HeaderBinder.Holder>(adapter) {
    var header: HeaderDetailModel? = null
    override val present get() = header != null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.detailsIconId)
        val amount: TextView = view.findViewById(R.id.detailsAmountId)
        val name: TextView = view.findViewById(R.id.detailsNameId)
        val category: TextView = view.findViewById(R.id.detailsCategoryId)
        val date: TextView = view.findViewById(R.id.detailsDateId)
    }

    override fun createViewHolder(parent: ViewGroup) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.history_details_header, parent, false))

    override fun bindViewHolder(holder: Holder, position: Int) {
        val header = header ?: return
        val context = holder.itemView.context
        holder.icon.setImageDrawable(iconFor(context, header.icon))
        header.imageUrl?.let { imageLoader.load(it).into(holder.icon) }
        holder.amount.text = header.amount
        holder.amount.setTextColor(context.themeColor(if (header.direction == ChronologyDirection.IN) R.attr.textColorSuccess else R.attr.textColorPrimary))
        holder.name.text = header.name
        holder.category.text = header.category
        holder.date.text = header.date
    }
}

/** The operation's comment under [title]. */
class CommentBinder(adapter: BinderAdapter, private val title: String) : SingleRowBinder<TextHolder>(adapter) {
    var message: String? = null
    override val present get() = message != null

    override fun createViewHolder(parent: ViewGroup) = parent.textHolder()

    override fun bindViewHolder(holder: TextHolder, position: Int) {
        holder.title.text = title
        holder.value.text = message
    }
}

/** A place for an extra picture of the operation; the bank sends none, so it shows no row. */
class ExtraBinder(adapter: BinderAdapter) : SingleRowBinder<TextHolder>(adapter) {
    override val present get() = false

    override fun createViewHolder(parent: ViewGroup) = parent.textHolder()

    override fun bindViewHolder(holder: TextHolder, position: Int) {}
}

/** The title above the operation's lines. */
class InfoHeaderBinder(adapter: BinderAdapter, private val title: String) : SingleRowBinder<TextHolder>(adapter) {
    var visible = false
    override val present get() = visible

    override fun createViewHolder(parent: ViewGroup) = parent.textHolder().apply { value.visibility = View.GONE }

    override fun bindViewHolder(holder: TextHolder, position: Int) {
        holder.title.text = title
    }
}

/** The operation's lines, a name and a value each. */
class InfoBinder(adapter: BinderAdapter) : DataBinder<TextHolder>(adapter) {
    private var items: List<InfoDetailModel> = emptyList()

    fun setItems(items: List<InfoDetailModel>) {
        this.items = items
        notifyDataChanged()
    }

    override fun getItemCount() = items.size

    override fun createViewHolder(parent: ViewGroup) = parent.textHolder()

    override fun bindViewHolder(holder: TextHolder, position: Int) {
        holder.title.text = items[position].name
        holder.value.text = items[position].value
    }
}

/** The bonus the operation earned, on its type's colour. */
class BonusBinder(adapter: BinderAdapter, private val source: ModuleMarker) : SingleRowBinder<TextHolder>(adapter) {
    var model: BonusModel? = null
    override val present get() = model != null

    override fun createViewHolder(parent: ViewGroup) = parent.textHolder()

    override fun bindViewHolder(holder: TextHolder, position: Int) {
        val bonus = model ?: return
        holder.title.text = bonus.name
        holder.value.text = bonus.amount
        holder.itemView.setBackgroundColor(holder.itemView.context.bonusColor(bonus.type))
    }
}

/** A notice on the operation, coloured by its kind. */
class AlertBinder(adapter: BinderAdapter) : SingleRowBinder<TextHolder>(adapter) {
    private var alert: AlertModel? = null
    override val present get() = alert != null

    fun setAlert(alert: AlertModel?) {
        this.alert = alert
        update()
    }

    override fun createViewHolder(parent: ViewGroup) = parent.textHolder().apply { title.visibility = View.GONE }

    override fun bindViewHolder(holder: TextHolder, position: Int) {
        val alert = alert ?: return
        holder.value.text = alert.text
        val color = when (alert.type) {
            AlertType.ERROR -> R.attr.uiColorWarning
            AlertType.WARN -> R.attr.uiColorWarning
            AlertType.INFO, AlertType.CONFIRMATION -> R.attr.textColorPrimary
        }
        holder.value.setTextColor(holder.itemView.context.themeColor(color))
    }
}
