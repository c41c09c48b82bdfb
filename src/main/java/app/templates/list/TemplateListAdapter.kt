/*
 * Binds template models to recycler rows through the DataBinder base, which takes the shared
 * BinderAdapter. createViewHolder builds each row with templateListItemViewHolder and attaches its
 * click listeners once; bindViewHolder then fills the card from the template at the row's
 * position. The templates list is the state that both bindViewHolder and getItemCount read.
 */
package app.templates.list

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cards.mapping.DrawableUtils
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.config.ModuleMarker
import app.cards.mapping.DiffListDelegate
import app.cards.mapping.IconLoader
import app.config.StringResources
import ru.teltarel.mbdg.android.userstories.common.presentation.utils.extensions.describeOperationType
import ru.teltarel.mbdg.android.userstories.common.presentation.view.utils.iconResourceFor
import app.template.data.TemplateDataModel
import com.bumptech.glide.RequestManager
import ru.teltarel.android.beta.R

class TemplateListAdapter internal constructor(
    adapter: BinderAdapter,
    dictionary: ModuleMarker,
    requestManager: RequestManager
) : DataBinder<RecyclerView.ViewHolder>(adapter) {
    /**
     * Cast to StringResources during binding, so the object passed in must also be a
     * StringResources or binding throws ClassCastException.
     */
    private val dictionary: ModuleMarker = dictionary
    private val requestManager: RequestManager = requestManager

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val holder = context.templateListItemViewHolder()
        // Listeners are set once per holder, not on every bind, and get the holder plus this
        // binder rather than a fixed template.
        holder.deleteView.setOnClickListener(
            DeleteClickListener(
                holder,
                this
            )
        )
        holder.editView.setOnClickListener(
            EditClickListener(
                holder,
                this
            )
        )
        holder.cardView.topIconView.setOnClickListener(
            TopIconClickListener(
                holder,
                this
            )
        )
        holder.cardView.setOnClickListener(
            CardClickListener(
                holder,
                this
            )
        )
        return holder
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as TemplateViewHolder
        val context = holder.layout.context
        // getOrNull turns an out-of-range position into null, leaving the texts and left icon
        // empty instead of throwing.
        val data = templates.getOrNull(position)
        holder.cardView.topIconDrawable = DrawableUtils.getDrawable(context, R.drawable.ic_edit)
        holder.cardView.topTextView.text =
            data?.operationType?.let { operationType -> operationType.describeOperationType(dictionary as StringResources) }
        // Cancels any Glide load still aimed at this recycled view, so a download started for an
        // earlier row cannot overwrite this row's icon.
        requestManager.clear(holder.cardView.bottomLeftIconView)
        // With no icon, the operation type's resource is used, or no drawable when there is no
        // type; an icon IconLoader resolves is tinted and shown; anything else is downloaded.
        if (data?.icon == null) {
            var iconDrawable: Drawable? = null
            data?.operationType?.let { operationType ->
                val iconRes = iconResourceFor(operationType)
                iconDrawable = DrawableUtils.getDrawable(holder.layout.context, iconRes)
            }
            holder.cardView.bottomLeftIconDrawable = iconDrawable
        } else {
            val drawable = IconLoader.loadDrawable(data.icon, context)
            if (drawable == null) {
                requestManager.downloadOnly()
                    .load(data.icon)
                    .into(ServerIconTarget(holder.cardView.bottomLeftIconView, null))
            } else {
                holder.cardView.bottomLeftIconView.setImageDrawable(DrawableUtils.tint(context, drawable))
            }
        }
        holder.cardView.bottomTextView.text = data?.templateName
        holder.cardView.bottomRightIconDrawable = DrawableUtils.getDrawable(context, R.drawable.ic_chevron_right)
        return
    }

    override fun getItemCount(): Int {
        return templates.size
    }

    var onEditClick: ((TemplateDataModel?) -> Unit)? = null
    var onDeleteClick: ((TemplateDataModel?) -> Unit)? = null
    var onCardClick: ((TemplateDataModel?) -> Unit)? = null
    /**
     * Starts empty, so getItemCount is 0 until the first assignment; assignments go through
     * DiffListDelegate.
     */
    var templates: List<TemplateDataModel> by DiffListDelegate(emptyList())
}
