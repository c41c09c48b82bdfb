package app.mobile.bank.client.features.authorized.main.loyalty.categories.binder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.ui.util.checkMainThread
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/**
 * One row while visible: the card's categories did not come. Its action tells [onShowError], its
 * retry [onRetry]; both only while [actionsEnabled].
 */
class CategoriesNotAvailableBinder(
    adapter: BinderAdapter,
    private val title: String,
    private val description: String,
    private val actionText: String,
    private val retryText: String,
    private val hint: String
) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var actionsEnabled = false
    var onShowError: (() -> Unit)? = null
    var onRetry: (() -> Unit)? = null
    private var visible = false

    fun setVisible(value: Boolean) {
        checkMainThread()
        visible = value
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(0, dip(8), 0, dip(8))
            listOf(title, description, hint).forEach { line -> addView(TextView(context).apply { text = line }) }
            addView(ButtonView(context).apply {
                title = actionText
                setOnClickListener { if (actionsEnabled) onShowError?.invoke() }
            })
            addView(ButtonView(context).apply {
                title = retryText
                setOnClickListener { if (actionsEnabled) onRetry?.invoke() }
            })
        }
        return object : RecyclerView.ViewHolder(root) {}
    }

    override fun getItemCount() = if (visible) 1 else 0

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.visibility = View.VISIBLE
    }
}
