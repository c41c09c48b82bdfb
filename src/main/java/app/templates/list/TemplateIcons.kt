package app.templates.list

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.cards.mapping.DrawableUtils
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.template.data.TemplateOperationType
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import ru.teltarel.mbdg.android.userstories.common.presentation.view.utils.iconResourceFor
import viewutil.roundedBackground
import viewutil.themeColor

/** A card not of this bank, as a template names it: its number, name and the colours and logos of its issuer. */
data class ExternalCardInfo(
    val number: String,
    val name: String?,
    val description: String?,
    val color: String?,
    val numberColor: String?,
    val logoUrl: String?,
    val systemLogoUrl: String?
)

/** One icon of a template's edit; the chosen one stands on an accent circle. */
class TemplateIconHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {

    /** The logo download bound to this holder, if any. */
    var iconTarget: Target<*>? = null

    fun bind(selected: Boolean) {
        val context = imageView.context
        imageView.background = if (selected) roundedBackground(context.dip(24), context.themeColor(R.attr.uiColorAccent)) else null
    }

    companion object {
        fun create(parent: ViewGroup) = TemplateIconHolder(ImageView(parent.context).apply {
            val size = context.dip(48)
            layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { setMargins(context.dip(4), 0, context.dip(4), 0) }
            setPadding(context.dip(10), context.dip(10), context.dip(10), context.dip(10))
        })
    }
}

/** The icon of the template's kind of operation, chosen while the template has no icon of its own; a tap drops that icon. */
class DefaultIconBinder(adapter: BinderAdapter) : DataBinder<TemplateIconHolder>(adapter) {

    var clearAction: (() -> Unit)? = null
    /** A new template's tap on the default icon: it keeps no icon of its own (null). */
    var changeListener: ((String?) -> Unit)? = null
    /** A provider's template edit's tap on the default icon. */
    var listener: (() -> Unit)? = null
    private var operationType: TemplateOperationType? = null
    private var text: String? = null
    private var selected = true
    private var visible = true
    private var iconRes: Int? = null
    private var iconUrl: String? = null

    /** Shows or hides the default icon. */
    fun setVisible(visible: Boolean) {
        this.visible = visible
        notifyDataChanged()
    }

    fun selectedIconRes() = iconRes

    /** The default icon of a provider's template, chosen while not null. */
    fun setSelectedIconRes(res: Int?) {
        iconRes = res
        selected = res != null || iconUrl != null
        notifyDataChanged()
    }

    fun selectedIconUrl() = iconUrl

    /** The provider's logo standing as the default icon of its template, chosen while not null. */
    fun setSelectedIconUrl(url: String?) {
        iconUrl = url
        selected = iconRes != null || url != null
        notifyDataChanged()
    }

    fun setOperationType(type: TemplateOperationType?) {
        operationType = type
        notifyDataChanged()
    }

    fun setDefaultIconVisible(visible: Boolean) {
        selected = visible
        notifyDataChanged()
    }

    fun setPlaceholderVisible(visible: Boolean) = setDefaultIconVisible(visible)

    fun currentIcon() = operationType

    fun bindIcon(type: TemplateOperationType?) = setOperationType(type)

    fun currentText() = text

    /** The template's name, which the icon is read out as. */
    fun bindText(text: String?) {
        this.text = text
        notifyDataChanged()
    }

    override fun getItemCount() = if (visible && (operationType != null || iconRes != null || iconUrl != null)) 1 else 0

    override fun createViewHolder(parent: ViewGroup) = TemplateIconHolder.create(parent).also { holder ->
        holder.imageView.setOnClickListener {
            clearAction?.invoke()
            changeListener?.invoke(null)
            listener?.invoke()
        }
    }

    override fun bindViewHolder(holder: TemplateIconHolder, position: Int) {
        val url = iconUrl
        holder.iconTarget?.let { Glide.with(holder.imageView).clear(it) }
        holder.iconTarget = null
        if (url != null) {
            holder.iconTarget = Glide.with(holder.imageView).downloadOnly().load(url).into(ServerIconTarget(holder.imageView, null))
            return holder.bind(selected)
        }
        val res = iconRes ?: operationType?.let(::iconResourceFor) ?: return
        holder.imageView.setImageDrawable(DrawableUtils.getDrawable(holder.imageView.context, res))
        holder.imageView.contentDescription = text
        holder.bind(selected)
    }
}
