package app.loyalty.cashback.ui

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.ui.util.checkMainThread
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** One row while shown: why the card's data did not come, and the button that tells [onDetails]. */
class RetryBinder(adapter: BinderAdapter, private val title: String) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var onDetails: (() -> Unit)? = null
    private var shown = false
    var message: CharSequence? = null
        set(value) {
            checkMainThread()
            field = value
            notifyDataChanged()
        }

    /** The row shown, as the travel screen sets it. */
    var isVisible: Boolean
        get() = shown
        set(value) = setLoading(value)

    /** Shows the row (true) or drops it. */
    fun setLoading(value: Boolean) {
        checkMainThread()
        shown = value
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(dip(16), dip(16), dip(16), dip(16))
            addView(TextView(context))
            addView(ButtonView(context).apply {
                title = this@RetryBinder.title
                setOnClickListener { onDetails?.invoke() }
            })
        }
        return object : RecyclerView.ViewHolder(root) {}
    }

    override fun getItemCount() = if (shown) 1 else 0

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder.itemView as LinearLayout).getChildAt(0) as TextView).text = message
    }
}
