/*
 * Binds a list of categories into rows of a shared BinderAdapter. Each row is a LinearLayout of
 * fixed 56dp height that wraps one inflated CategoryItemView. Assigning categories diffs the old
 * list against the new one and dispatches only the changes. Each created holder gets a click
 * listener on the category's info view, which resolves the clicked category through
 * CategoryClickHandler at click time. Binding sets the active state, warning, title, icon and a
 * top padding on the row.
 */
package app.loyalty.cashback.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.core.extensions.diff
import app.core.extensions.dispatchUpdates
import app.core.extensions.inflate
import app.core.extensions.notifyDataChanged
import app.loyalty.bonus.model.Category
import ui.loyalty.categoryitem.internal.CategoryDesignData
import app.cards.mapping.DrawableUtils
import com.bumptech.glide.Glide
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.categoryitem.CategoryItemView
import ui.utils.dpToPx
import ui.utils.setTopPadding
import lib.ui.kit.widget.binding.setDesign

class CategoriesAdapter(
    adapter: BinderAdapter,
    val onCategoryClick: ((Category) -> Unit)?
) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var categories: List<Category> = emptyList()
        set(value) {
            // The diff is computed before the field is replaced, because it needs both the old and
            // the new list. Dispatching after the assignment lets the notified positions read the
            // new list.
            val diffResult = DiffUtil.calculateDiff(diff(field, value))
            field = value
            diffResult.dispatchUpdates(this)
        }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context: Context = parent.context
        val categoryItemView =
            LinearLayout(context).apply {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(56))
                // The design and the information icon are set once per created holder, not on each
                // bind.
                val view = (inflate(context, R.layout.categoryitem) as CategoryItemView).apply {
                    this.setDesign(CategoryDesignData())
                    this.setInfoIcon(
                        DrawableUtils.get(
                            this,
                            R.drawable.ic_information_primary
                        )
                    )
                }
                this.addView(view)
                view.layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
            }
        // ViewCache keeps both the wrapper and its only child, the category item, so binding needs
        // no view lookups.
        return ViewCache(
            view = categoryItemView,
            categoryItem = categoryItemView.getChildAt(0) as CategoryItemView
        ).also {
            // The handler keeps the holder rather than a position, so each click reads the
            // holder's current position.
            it.categoryItem.categoryInfo.setOnClickListener(
                CategoryClickListener(
                    callback = CategoryClickHandler(
                        adapter = this,
                        holder = it
                    )
                )
            )
        }
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val cache = holder as ViewCache
        val item = categories[position]

        cache.categoryItem.setActive(item.active)
        // A warning shows only when the text is neither null nor blank; for example, "  " shows
        // none.
        cache.categoryItem.setWarning(!item.warning.isNullOrBlank())

        // The icon is loaded as a file into a target tied to this holder's image view.
        Glide.with(cache.itemView.context).asFile().load(item.icon)
            .into(CategoryImageTarget(cache, cache.categoryItem.categoryImage))
        cache.categoryItem.setTitle(item.name)

        // Padding is set on every bind because holders are recycled. Position 0 gets 10dp, and all
        // other positions are reset to 0.
        cache.view.setTopPadding(
            cache.view.context.dpToPx(
                when (position) {
                    0 -> 10
                    else -> 0
                }
            )
        )
    }

    override fun getItemCount(): Int {
        return categories.size
    }
}
