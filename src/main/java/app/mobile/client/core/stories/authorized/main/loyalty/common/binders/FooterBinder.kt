package app.mobile.client.core.stories.authorized.main.loyalty.common.binders

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.ui.util.checkMainThread
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign

/** The last row: the [primary] button that sends the request (tells [onRetry], enabled once it may go) and the [secondary] one that leaves ([onCancel]). */
class FooterBinder(
    adapter: BinderAdapter,
    private val primary: String,
    private val secondary: String
) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var onCancel: (() -> Unit)? = null
    var onRetry: (() -> Unit)? = null
    private var enabled = false

    fun bind(enabled: Boolean) {
        checkMainThread()
        this.enabled = enabled
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(dip(16), dip(16), dip(16), dip(16))
            addView(ButtonView(context).apply {
                title = primary
                setOnClickListener { onRetry?.invoke() }
            })
            addView(ButtonView(context).apply {
                title = secondary
                design = SecondaryButtonDesign()
                setOnClickListener { onCancel?.invoke() }
            })
        }
        return object : RecyclerView.ViewHolder(root) {}
    }

    override fun getItemCount() = 1

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as LinearLayout).getChildAt(0).isEnabled = enabled
    }
}
