package app.loyalty.cashback.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.loyalty.bonus.model.Category
import app.mobile.client.main.stories.authorized.home.loyalty.view.CategoriesBottom
import app.ui.util.checkMainThread
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.categoryitem.CategoryItemView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/**
 * One row while shown: the title, description and hint over the card's categories (a tap on one
 * tells [onCategorySelected]), then the button that opens their choice and the refresh link.
 */
class CategoriesBinder(
    adapter: BinderAdapter,
    private val title: String,
    private val description: String,
    private val hint: String,
    private val action: String,
    private val link: String
) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var onCategorySelected: ((Category) -> Unit)? = null
    var onRefresh: (() -> Unit)? = null
    var onCashbackOpen: (() -> Unit)? = null

    /** True while the categories load: the list is left out. */
    var expanded = false
        set(value) {
            field = value
            notifyDataChanged()
        }

    private var shown = false
    private var categories = listOf<Category>()
    private var bottom = CategoriesBottom.Idle

    /** Shows the row (true) or drops it. */
    fun setLoading(value: Boolean) {
        checkMainThread()
        shown = value
        notifyDataChanged()
    }

    fun setCategories(value: List<Category>) {
        checkMainThread()
        categories = value
        notifyDataChanged()
    }

    fun setButtonVisible(value: CategoriesBottom) {
        checkMainThread()
        bottom = value
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(dip(16), dip(16), dip(16), dip(16))
        }) {}

    override fun getItemCount() = if (shown) 1 else 0

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val root = holder.itemView as LinearLayout
        val context = root.context
        root.removeAllViews()
        listOf(title, description, hint).forEach { text -> root.addView(TextView(context).apply { this.text = text }) }
        if (!expanded) {
            categories.forEach { category ->
                val item = LayoutInflater.from(context).inflate(R.layout.categoryitem, root, false) as CategoryItemView
                item.title = category.name
                item.setActive(category.active)
                item.setWarning(category.warning != null)
                item.setOnClickListener { onCategorySelected?.invoke(category) }
                root.addView(item)
            }
        }
        if (bottom == CategoriesBottom.Choose) {
            root.addView(ButtonView(context).apply {
                title = action
                setOnClickListener { onCashbackOpen?.invoke() }
            })
        }
        root.addView(TextView(context).apply {
            text = link
            setOnClickListener { onRefresh?.invoke() }
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = root.dip(8) })
        root.visibility = View.VISIBLE
    }
}
