package app.loyalty.cashback.ui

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
 * The last row: the program's conditions by their link (tells [onLinkClick]) and, while shown, the
 * button that takes the card off the program (tells [onRetry]).
 */
class FooterBinder(
    adapter: BinderAdapter,
    private val title: String,
    private val linkTitle: String,
    private val action: String
) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var onLinkClick: ((String) -> Unit)? = null
    var onRetry: (() -> Unit)? = null
    private var link: String? = null
    private var visible = false

    /** The link and the button, as the travel screen sets them. */
    var text: String?
        get() = link
        set(value) = setLink(value)
    var isActive: Boolean
        get() = visible
        set(value) = setVisible(value)

    fun setLink(value: String?) {
        checkMainThread()
        link = value
        notifyDataChanged()
    }

    fun setVisible(value: Boolean) {
        checkMainThread()
        visible = value
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(dip(16), dip(16), dip(16), dip(16))
            addView(TextView(context).apply { text = title })
            addView(TextView(context).apply {
                text = linkTitle
                setOnClickListener { link?.let { onLinkClick?.invoke(it) } }
            })
            addView(ButtonView(context).apply {
                title = action
                setOnClickListener { onRetry?.invoke() }
            })
        }
        return object : RecyclerView.ViewHolder(root) {}
    }

    override fun getItemCount() = 1

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val root = holder.itemView as LinearLayout
        root.getChildAt(1).visibility = if (link != null) View.VISIBLE else View.GONE
        root.getChildAt(2).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
