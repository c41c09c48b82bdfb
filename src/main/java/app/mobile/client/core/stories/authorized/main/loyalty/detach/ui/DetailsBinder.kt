package app.mobile.client.core.stories.authorized.main.loyalty.detach.ui

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import org.jetbrains.anko.dip

/** One row once [value] is set: the title over the two reasons to leave, [value] the chosen one; a tap tells [onChange]. */
class DetailsBinder(
    adapter: BinderAdapter,
    private val title: String,
    private val first: String,
    private val second: String
) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var onChange: ((Int) -> Unit)? = null
    var value: Int? = null

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(dip(16), dip(8), dip(16), dip(8))
            addView(TextView(context).apply { text = title })
            addView(RadioGroup(context).apply {
                listOf(first, second).forEach { option -> addView(RadioButton(context).apply { text = option }) }
            })
        }
        return object : RecyclerView.ViewHolder(root) {}
    }

    override fun getItemCount() = if (value != null) 1 else 0

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val group = (holder.itemView as LinearLayout).getChildAt(1) as RadioGroup
        (0 until group.childCount).forEach { index ->
            (group.getChildAt(index) as RadioButton).apply {
                isChecked = index == value
                setOnClickListener { onChange?.invoke(index) }
            }
        }
    }
}
