/*
 * Binds a list of products to a RecyclerView through a BinderAdapter, one tappable text row per
 * product title. Rows appear only once loaded is true, and every change to loaded triggers
 * notifyDataChanged. Each created holder gets a click chain, ProductClickListener to
 * ProductClickAction, that resolves the row position at click time and calls onItemClick with that
 * product.
 */
package questionnaire.products

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.cards.mapping.DiffListDelegate
import app.cards.mapping.DrawableUtils
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.ui.text.TextViewDrawables
import common.theme.getColorFromTheme
import org.jetbrains.anko.AnkoContextImpl
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals
import vcc.marital.MaritalItem as Product
import ru.teltarel.android.beta.R

class ProductListAdapter(
        adapter: BinderAdapter
) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    /**
     * Backs products; every read and write of products goes through this delegate, starting from
     * an empty list.
     */
    internal val productsDelegate = DiffListDelegate<Product>(emptyList())

    var products: List<Product> by productsDelegate

    /**
     * Gates getItemCount: with 6 products and loaded false the list shows 0 rows, and setting it
     * true shows 6. Each set runs prepare and notifies, even when the value is unchanged.
     */
    var loaded: Boolean = false
        set(value) {
            TextViewDrawables.prepare()
            field = value
            notifyDataChanged()
        }

    var onItemClick: ((Product) -> Unit)? = null

    override fun createViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val ctx = group.context
        val themedContext = AnkoInternals.wrapContextIfNeeded(ctx, R.style.Rbmk_Headline)
        val itemView = AppCompatTextView(themedContext).apply {
            // Each row is full width, 44dp tall and transparent, with the theme's primary text
            // colour and a chevron tinted to match.
            layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dip(44))
            setBackgroundColor(Color.TRANSPARENT)
            setTextColor(context.getColorFromTheme(R.attr.textColorPrimary))
            gravity = Gravity.CENTER_VERTICAL
            val icon = DrawableUtils.vectorDrawable(this, R.drawable.ic_chevron_right)
            DrawableUtils.tint(icon, context.getColorFromTheme(R.attr.textColorPrimary))
            TextViewDrawables.setDrawable(this, icon)
        }
        // Attach the created view the same way an Anko view builder does
        val manager: ViewManager = AnkoContextImpl(ctx, ctx, false)
        if (manager is ViewGroup) {
            manager.addView(itemView)
        } else {
            manager.addView(itemView, null)
        }
        // The listener is attached once per holder; the position is read at click time, so a
        // recycled holder still reports its current product.
        return ProductViewHolder(itemView).apply {
            this.title.setOnClickListener(
                    ProductClickListener(
                            ProductClickAction(this, this@ProductListAdapter)
                    )
            )
        }
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ProductViewHolder
        val viewModel = products[position]
        with(holder) {
            title.text = viewModel.title
        }
    }

    override fun getItemCount(): Int =
            if (loaded) products.size else 0
}
