package app.mobile.bank.client.features.authorized.main.loyalty.categories.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.loyalty.cashback.model.CashbackCategory
import app.ui.util.checkMainThread
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.loyalty.view.categoryitem.CategoryItemView

/**
 * One row while visible: the title over the card's categories, the chosen ones active; a tap on one
 * tells [onItemSelected], on its info icon [onItemAction].
 */
class CategoriesBinder(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var onItemSelected: ((CashbackCategory) -> Unit)? = null
    var onItemAction: ((CashbackCategory) -> Unit)? = null
    private var visible = false
    private var title: String? = null
    private var count = 0
    private var categories: List<CashbackCategory> = emptyList()

    fun setVisible(value: Boolean) {
        checkMainThread()
        visible = value
        notifyDataChanged()
    }

    fun setTitle(value: String) {
        title = value
        notifyDataChanged()
    }

    /** How many categories may be chosen. */
    fun setCategoriesCount(value: Int) {
        count = value
    }

    /** The list is read at each bind, so a choice changed in it shows at the next one. */
    fun setCategories(value: List<CashbackCategory>) {
        categories = value
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(0, dip(8), 0, dip(8))
        }) {}

    override fun getItemCount() = if (visible) 1 else 0

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val root = holder.itemView as LinearLayout
        root.removeAllViews()
        root.addView(TextView(root.context).apply { text = title })
        categories.forEach { category ->
            val item = LayoutInflater.from(root.context).inflate(R.layout.categoryitem, root, false) as CategoryItemView
            item.title = category.title
            item.setActive(category.isSelected)
            item.setOnClickListener { onItemSelected?.invoke(category) }
            item.categoryInfo.setOnClickListener { onItemAction?.invoke(category) }
            root.addView(item)
        }
    }
}
