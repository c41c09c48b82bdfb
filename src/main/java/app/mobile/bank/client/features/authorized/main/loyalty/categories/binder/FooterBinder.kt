package app.mobile.bank.client.features.authorized.main.loyalty.categories.binder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.loyalty.cashback.ui.NavigationTarget
import app.ui.util.checkMainThread
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/**
 * The sheet's last row, by its state: the message and the button that saves the choice
 * ([onAction], enabled once the choice may be saved), or only the button that closes the sheet
 * ([onClose]) when the card offers no categories. No view of the row tells [onReset].
 */
class FooterBinder(
    adapter: BinderAdapter,
    private val title: String,
    private val buttonText: String
) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var onReset: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null
    var onAction: (() -> Unit)? = null
    private var state: NavigationTarget? = null

    fun setState(value: NavigationTarget?) {
        checkMainThread()
        state = value
        notifyDataChanged()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(0, dip(8), 0, dip(16))
            addView(TextView(context))
            addView(ButtonView(context))
        }
        return object : RecyclerView.ViewHolder(root) {}
    }

    override fun getItemCount() = if (state != null) 1 else 0

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val root = holder.itemView as LinearLayout
        val message = root.getChildAt(0) as TextView
        val button = root.getChildAt(1) as ButtonView
        when (val footer = state) {
            is NavigationTarget.Message -> message.text = footer.text
            is NavigationTarget.Toast -> message.text = footer.text
            else -> message.text = title
        }
        button.title = buttonText
        button.isEnabled = state !is NavigationTarget.Message
        button.setOnClickListener { if (state == NavigationTarget.Close) onClose?.invoke() else onAction?.invoke() }
        message.visibility = if (state == NavigationTarget.Close) View.GONE else View.VISIBLE
    }
}
