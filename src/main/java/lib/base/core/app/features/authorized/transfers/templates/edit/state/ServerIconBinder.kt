package lib.base.core.app.features.authorized.transfers.templates.edit.state

import android.view.ViewGroup
import app.cards.mapping.DrawableUtils
import app.cards.mapping.IconLoader
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.templates.list.ServerIconTarget
import app.templates.list.TemplateIconHolder
import com.bumptech.glide.Glide

/**
 * The template's own icon (an icon of the app named by the bank, or one it serves); it stays in the list once
 * the default icon is chosen instead, and a tap chooses it again.
 */
class ServerIconBinder(adapter: BinderAdapter) : DataBinder<TemplateIconHolder>(adapter) {

    var changeAction: ((String) -> Unit)? = null
    /** A provider's template edit's tap on the icon. */
    var listener: ((String) -> Unit)?
        get() = changeAction
        set(value) {
            changeAction = value
        }
    private var icon: String? = null
    private var selected = false

    fun setIcon(icon: String?) {
        if (icon != null) this.icon = icon
        selected = icon != null
        notifyDataChanged()
    }

    /** A provider's template's own icon, chosen while not null. */
    fun setServerIcon(icon: String?) = setIcon(icon)

    override fun getItemCount() = if (icon != null) 1 else 0

    override fun createViewHolder(parent: ViewGroup) = TemplateIconHolder.create(parent).also { holder ->
        holder.imageView.setOnClickListener { icon?.let { changeAction?.invoke(it) } }
    }

    override fun bindViewHolder(holder: TemplateIconHolder, position: Int) {
        val icon = icon ?: return
        val context = holder.imageView.context
        val drawable = IconLoader.loadDrawable(icon, context)
        if (drawable != null) {
            holder.imageView.setImageDrawable(DrawableUtils.tint(context, drawable))
        } else {
            Glide.with(context).downloadOnly().load(icon).into(ServerIconTarget(holder.imageView, null))
        }
        holder.bind(selected)
    }
}
