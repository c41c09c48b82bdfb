/*
 * Shows the paged history list as one section inside a BinderAdapter. Its items are header rows,
 * history rows or shimmering placeholder rows, and a loading footer row is added while loadState
 * is set but not LOADED. All view types are above 10000, and the section reports a custom view
 * holder. CompositeBinderAdapter therefore asks this adapter for the view type, using a position
 * local to this section. getSectionTitle and isHeaderPosition first map flat list positions
 * through binderAdapter.toBinderPosition, then read items locally. Those section titles feed the
 * sticky header.
 */
package app.history.header

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import app.cards.mapping.iconFor
import app.cards.mapping.inflate
import app.common.binder.BinderAdapter
import app.common.binder.BinderSectionAdapter
import viewutil.appendSpan
import viewutil.colorOf
import viewutil.dpToPx as dimenPx
import viewutil.roundedBackground
import app.history.details.adapter.bonusColor
import app.history.details.adapter.cardTypeDrawable
import app.history.details.adapter.createHeaderHolder
import app.history.domain.LoadState
import app.history.domain.model.ChronologyDirection
import app.history.paging.HistoryCallback
import app.history.paging.item.ActionItem
import app.history.paging.item.HeaderItem
import app.history.paging.item.HistoryItem
import app.productinfo.binders.AvatarTarget
import app.productinfo.binders.HeaderTitleHolder
import app.productinfo.binders.HistoryItemHolder
import app.resources.ColorIds
import app.resources.LayoutIds
import app.ui.sticky.StickyHeaderProvider
import app.ui.theme.colors.LightColorTheme
import viewutil.drawable
import viewutil.tint
import com.bumptech.glide.RequestManager
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import com.facebook.shimmer.ShimmerFrameLayout
import ru.teltarel.mbdg.rbmk.components.historyitemview.HistoryItemView

class HistoryListAdapter(
    val binderAdapter: BinderAdapter,
    val imageLoader: RequestManager
) : BinderSectionAdapter<ActionItem, RecyclerView.ViewHolder>(binderAdapter, defaultCallback), StickyHeaderProvider {

    companion object {

        /**
         * One HistoryCallback instance is shared by every HistoryListAdapter and passed to the
         * superclass.
         */
        val defaultCallback = HistoryCallback()

        /**
         * Values from 10000 up match CompositeBinderAdapter's rule that routes those view types to
         * the history binder.
         */
        private const val HEADER_VIEW_HOLDER_TYPE = 10001
        private const val HISTORY_ITEM_VIEW_HOLDER_TYPE = 10002
        private const val LOADING_HISTORY_ITEM_VIEW_HOLDER_TYPE = 10003
    }

    /**
     * Receives the requisiteId of the tapped history row.
     */
    var onItemClick: ((String) -> Unit)? = null

    var loadState: LoadState? = null
        set(newState) {
            val oldLoadState = field
            val wasFooter = isFooterVisible
            field = newState // change everything just before any notify will came
            val isFooter = isFooterVisible
            if (wasFooter != isFooter) {
                if (wasFooter) {
                    notifyItemRemoved(super.getItemCount())
                } else {
                    notifyItemInserted(super.getItemCount())
                }
            } else if (isFooter && oldLoadState != newState) {
                notifyItemChanged(getItemCount() - 1)
            }
        }

    override fun getItemCount(): Int {
        // Data items plus one footer row while it is visible.
        return super.getItemCount() + if (isFooterVisible) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The footer is checked first because getItem has no data item at that position.
        if (isFooterVisible && position == (getItemCount() - 1)) {
            return LOADING_HISTORY_ITEM_VIEW_HOLDER_TYPE
        }
        val item = getItem(position)
        return when (item) {
            is HeaderItem -> HEADER_VIEW_HOLDER_TYPE
            is HistoryItem -> HISTORY_ITEM_VIEW_HOLDER_TYPE
            else -> LOADING_HISTORY_ITEM_VIEW_HOLDER_TYPE
        }
    }

    override fun createUnsupportedHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        TODO("not used")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HISTORY_ITEM_VIEW_HOLDER_TYPE -> {
                val context = parent.context
                val view =
                    context.inflate(LayoutIds.historyitemview) as HistoryItemView
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The row gets 16dp vertical and 8dp
                // horizontal margins.
                view.layoutParams = ViewGroup.MarginLayoutParams(-1, -2).apply {
                    topMargin = view.dip(16)
                    bottomMargin = topMargin
                    leftMargin = view.dip(8)
                    rightMargin = leftMargin
                }
                val manager: ViewManager = AnkoContextImpl(context, context, false)
                if (manager is ViewGroup) manager.addView(view) else manager.addView(view, null)
                HistoryItemHolder(view).apply {
                    // requisiteId is read when the click happens, so it is the id of the row last
                    // bound to this holder.
                    view.setOnClickListener { onItemClick?.invoke(requisiteId) }
                }
            }
            HEADER_VIEW_HOLDER_TYPE -> parent.context.createHeaderHolder()
            LOADING_HISTORY_ITEM_VIEW_HOLDER_TYPE -> {
            // The loading row is a 48dp shimmer with a HistoryItemView inside. Each of its four
            // text views has text and background in the same color and is 8dp high, so they show
            // as plain bars. onBindViewHolder casts this holder to HeaderViewHolder to start the
            // shimmer.
            ShimmerFrameLayout(parent.context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(-1, dip(48)).apply {
                    topMargin = dip(16)
                    bottomMargin = topMargin
                    leftMargin = dip(8)
                    rightMargin = leftMargin
                }
                addView((context.inflate(LayoutIds.historyitemview) as HistoryItemView).apply {
                    icon = drawable(R.drawable.ic_unknown_category)
                    val height = context.dimenPx(8)
                    val textColorId = ColorIds.backgroundColorВrightGrey
                    leftTopTitle = "left top"
                    leftTopView.setTextColor(context.colorOf(textColorId))
                    leftTopView.setBackgroundColor(context.colorOf(textColorId))
                    leftTopView.height = height
                    leftBottomTitle = "left bottom"
                    leftBottomView.setTextColor(context.colorOf(textColorId))
                    leftBottomView.setBackgroundColor(context.colorOf(textColorId))
                    leftBottomView.height = height
                    rightTopTitle = "right top"
                    rightTopView.setTextColor(context.colorOf(textColorId))
                    rightTopView.setBackgroundColor(context.colorOf(textColorId))
                    rightTopView.height = height
                    rightBottomTitle = "right bottom"
                    rightBottomView.setTextColor(context.colorOf(textColorId))
                    rightBottomView.setBackgroundColor(context.colorOf(textColorId))
                    rightBottomView.height = height
                })
            }.also { layout ->
                val manager: ViewManager = AnkoContextImpl(parent.context, parent.context, false)
                if (manager is ViewGroup) manager.addView(layout) else manager.addView(layout, null)
            }.run(::HeaderViewHolder)
            }
            else -> error("Not found holder for viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // getItemViewType catches both the footer and null placeholders, so neither reaches
        // getItem and the typed binding below.
        if (getItemViewType(i) == LOADING_HISTORY_ITEM_VIEW_HOLDER_TYPE) {
            (holder as HeaderViewHolder).view.startShimmer()
            return
        }
        val item = getItem(i)
        when (item) {
            is HeaderItem -> (holder as HeaderTitleHolder).title.text = item.title
            is HistoryItem -> {
                (holder as HistoryItemHolder).run {
                    val model = item.model
                    // Stored on the holder for the click listener set in onCreateViewHolder.
                    requisiteId = model.uid
                    // set by the target once the avatar has been loaded
                    val avatarLoaded = Ref.BooleanRef()
                    avatarLoaded.element = false
                    imageLoader.asFile()
                        .load(model.avatarUrl)
                        .into(AvatarTarget(view.avatarView, avatarLoaded, view.avatarView))

                    // avatarLoaded is read right after into() returns. So the category icon is set
                    // unless the target flagged the avatar as loaded during that call.
                    if (!avatarLoaded.element) {
                        view.icon = iconFor(view.context, model.icon)
                    }

                    view.bonusIcon = (
                        when {
                            model.isPending -> view.drawable(R.drawable.ic_clock).apply {
                                tint(view.context.colorOf(R.attr.uiOnWhiteNavigation))
                            }
                            else -> model.bonus?.let { view.context.cardTypeDrawable(it.type) }
                        }
                    )
                    view.requisiteTitle = model.requisiteTitle
                    val bonus = model.bonus
                    view.bonusTitle = bonus?.amount
                    // Built from 4dp and the bonus type's color. It is null without a bonus, like
                    // bonusTitle.
                    view.bonusBackground = model.bonus?.let {
                        roundedBackground(view.dip(4), view.context.bonusColor(it.type))
                    }
                    view.leftTopTitle = model.leftTopTitle
                    view.leftBottomTitle = model.leftBottomTitle
                    view.rightTopTitle = model.rightTopTitle
                    // Only IN uses the success color; every other direction uses the primary text
                    // color.
                    val color = when (item.model.direction) {
                        ChronologyDirection.IN -> view.context.colorOf(R.attr.textColorSuccess)
                        else -> view.context.colorOf(R.attr.textColorPrimary)
                    }
                    // Wraps the title in a span of that color; a null title stays null.
                    val rightBottomTitle = model.rightBottomTitle?.let {
                        SpannableStringBuilder().apply { appendSpan(it, ForegroundColorSpan(color)) }
                    }
                    view.rightBottomTitle = rightBottomTitle
                    view.design = LightColorTheme()
                }
            }
            null -> Unit // a placeholder, bound above as the loading row
        }
    }

    override fun getSectionTitle(position: Int): CharSequence? {
        // Returns null when there are no data items, even if the footer is visible.
        if (super.getItemCount() == 0) return null
        // Converts the flat position into a position inside this section. Example: items [H
        // "Today", A, A] and local position 2 scan down through 1 to 0 and return "Today".
        var binderPosition = binderAdapter.toBinderPosition(position)
        // When the position is the footer row, it is moved back by one before scanning back to the
        // nearest HeaderItem.
        if (isFooterVisible && binderPosition == super.getItemCount()) binderPosition--
        for (i in binderPosition downTo 0) {
            val header = getItem(i)
            if (header is HeaderItem) {
                return header.title
            }
        }
        // Returned only when no HeaderItem lies at or before the position.
        return "bad header title"
    }

    /**
     * Makes CompositeBinderAdapter use this adapter's own view types instead of its binder index.
     */
    override fun hasCustomViewHolder(): Boolean = true

    val isFooterVisible: Boolean
        get() = loadState?.let { it != LoadState.LOADED } ?: false

    fun isHeaderPosition(position: Int): Boolean {
        // False while there are no data items. Otherwise the flat position is mapped to a local
        // one before its view type is checked.
        return super.getItemCount() != 0 &&
                getItemViewType(binderAdapter.toBinderPosition(position)) == HEADER_VIEW_HOLDER_TYPE
    }
}
