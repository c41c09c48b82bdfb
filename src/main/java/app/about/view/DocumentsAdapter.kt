/*
 * Binds a list of document items into rows of a shared BinderAdapter. Each row is built in code as
 * a frame that holds a themed list item with margins. Binding sets the item's tinted icon and its
 * title. A tap maps the row's adapter position to an index in items and passes that item's url to
 * onUrlClick.
 */
package app.about.view

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.about.model.DocumentItem
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.common.util.AdapterUpdates
import app.cards.mapping.DrawableUtils
import ui.listitem.ListItemView
import app.ui.theme.DefaultThemeTokens
import app.ui.util.ViewUtils
import org.jetbrains.anko._FrameLayout
import org.jetbrains.anko.horizontalMargin
import ru.teltarel.android.beta.R

class DocumentsAdapter(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    val adapterBase: BinderAdapter = adapter
    /**
     * Receives the tapped document's url; taps do nothing while this is null.
     */
    var onUrlClick: ((String) -> Unit)? = null
    var items = emptyList<DocumentItem>()
        set(value) {
            // beforeItemsChange is called while the old list is still in place.
            AdapterUpdates.beforeItemsChange()
            field = value
        }

    override fun getItemCount() = items.size

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val rootView = _FrameLayout(context)
        rootView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val listItemView = ListItemView(rootView.context).apply {
            design = DefaultThemeTokens()
        }
        rootView.addView(listItemView)
        val layoutParams = listItemView.layoutParams
        // Margins are set only when addView gave the item frame layout params: 16dp at the sides
        // and 8dp above and below.
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.horizontalMargin = ViewUtils.dip(rootView.context, 16)
            val verticalMargin = ViewUtils.dip(rootView.context, 8)
            layoutParams.topMargin = verticalMargin
            layoutParams.bottomMargin = verticalMargin
        }
        val holder = DocumentViewHolder(rootView, listItemView)
        holder.header.setOnClickListener(ClickListenerAdapter {
            // The position is read at tap time, not when the holder is created, because a holder
            // is reused for different rows.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                // Элемента RecyclerView с таким индексом нет
                return@ClickListenerAdapter
            }
            // The shared adapter's position is converted with toBinderPosition before it is used
            // to index this binder's items.
            val binderPosition = adapterBase.toBinderPosition(position)

            val index = binderPosition
            onUrlClick?.invoke(items[index].url)
        })
        return holder
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder came from createViewHolder.
        val documentHolder = holder as DocumentViewHolder
        val item = items[position]

        documentHolder.header.run {
            val drawable = DrawableUtils.vectorDrawable(documentHolder.rootView, item.icon)
            // The icon is tinted with the colour the theme gives for uiColorFill.
            DrawableUtils.tint(drawable, ViewUtils.resolveColor(documentHolder.rootView.context, R.attr.uiColorFill))
            icon = drawable
            title = item.title
        }
    }
}
