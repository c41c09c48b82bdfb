package app.mobile.client.core.stories.authorized.main.loyalty.common.binders

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.finance.model.Card
import app.ui.util.checkMainThread
import org.jetbrains.anko.dip

/** One row while [isVisible]: the title over the card's name and number; [isClickable] lets the row take taps. */
class CardBinder(adapter: BinderAdapter, private val title: String) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var isClickable = true
    var isVisible = false
        set(value) {
            checkMainThread()
            field = value
            notifyDataChanged()
        }
    private var card: Card? = null

    fun setCard(value: Card?) {
        card = value
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(dip(16), dip(8), dip(16), dip(8))
            addView(TextView(context).apply { text = title })
            addView(TextView(context))
            addView(TextView(context))
        }
        return object : RecyclerView.ViewHolder(root) {}
    }

    override fun getItemCount() = if (isVisible) 1 else 0

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val root = holder.itemView as LinearLayout
        root.isClickable = isClickable
        (root.getChildAt(1) as TextView).text = card?.name
        (root.getChildAt(2) as TextView).text = card?.cardNumber
    }
}
