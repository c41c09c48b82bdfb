package bank.mobile.client.app.features.authorized.catalog.deposit.flow.view

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.deposit.model2.ConfirmSettingModel
import app.deposit.model2.FeatureModel
import app.deposit.model2.SelectFinanceModel
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import android.view.View.OnClickListener

/** The confirmation screen's views. */
internal class ConfirmHolder(val view: View, val toolbar: NavigationToolBar, val recyclerView: RecyclerView)

internal class BlockHolder(val block: LinearLayout) : RecyclerView.ViewHolder(block)

private fun block(parent: ViewGroup) = BlockHolder(LinearLayout(parent.context).apply {
    orientation = LinearLayout.VERTICAL
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    setPadding(dip(16), dip(8), dip(16), dip(8))
})

private fun LinearLayout.text(value: CharSequence?, size: Float = 15f) =
    TextView(context).also { it.text = value; it.textSize = size; addView(it) }

/** One block bound to [model]; [bind] fills it. */
internal abstract class ModelBinder<T>(adapter: BinderAdapter) : DataBinder<BlockHolder>(adapter) {
    var model: T? = null
        set(value) { field = value; notifyDataChanged() }

    override fun createViewHolder(parent: ViewGroup) = block(parent)
    override fun getItemCount() = if (model == null) 0 else 1
    override fun bindViewHolder(holder: BlockHolder, position: Int) {
        holder.block.removeAllViews()
        model?.let { bind(holder.block, it) }
    }

    abstract fun bind(block: LinearLayout, model: T)
}

/** The deposit's name and subtitle. */
internal class HeaderBinder(adapter: BinderAdapter) : DataBinder<BlockHolder>(adapter) {
    var title: CharSequence? = null
        set(value) { field = value; notifyDataChanged() }
    var subtitle: CharSequence? = null
        set(value) { field = value; notifyDataChanged() }

    override fun createViewHolder(parent: ViewGroup) = block(parent)
    override fun getItemCount() = 1
    override fun bindViewHolder(holder: BlockHolder, position: Int) {
        holder.block.removeAllViews()
        holder.block.text(title, 20f)
        holder.block.text(subtitle)
    }
}

/** Rows of "name: value". */
internal open class ConfirmDataBinder(adapter: BinderAdapter) : ModelBinder<List<FeatureModel>>(adapter) {
    override fun bind(block: LinearLayout, model: List<FeatureModel>) = model.forEach { block.text("${it.name}: ${it.value}") }
}

/** The rate and revenue rows. */
internal class InfoBinder(adapter: BinderAdapter) : ConfirmDataBinder(adapter)

/** Spacing between the blocks. */
internal class SummaryBinder(adapter: BinderAdapter, private val top: Int, private val bottom: Int) : DataBinder<BlockHolder>(adapter) {
    override fun createViewHolder(parent: ViewGroup) = block(parent)
    override fun getItemCount() = 1
    override fun bindViewHolder(holder: BlockHolder, position: Int) = holder.block.setPadding(0, top, 0, bottom)
}

/** The deposit's options, on or off. */
internal class SettingsBinder(adapter: BinderAdapter) : ModelBinder<List<ConfirmSettingModel>>(adapter) {
    override fun bind(block: LinearLayout, model: List<ConfirmSettingModel>) =
        model.forEach { block.text("${it.name}: ${if (it.enabled) "да" else "нет"}") }
}

/** The account the money comes from. */
internal class FinanceBinder(adapter: BinderAdapter, private val title: CharSequence) : ModelBinder<SelectFinanceModel>(adapter) {
    override fun bind(block: LinearLayout, model: SelectFinanceModel) {
        block.text(title, 13f)
        block.text(model.name)
        block.text(model.amount)
    }
}

/** "Оформить вклад" and the cancel link; shown while [setVisibleState] says so. */
internal class ButtonBinder(adapter: BinderAdapter) : ModelBinder<Boolean>(adapter) {
    private var visible = false
    var clickListener: OnClickListener? = null
    var cancelListener: OnClickListener? = null
    var title: CharSequence = ""

    fun setVisibleState(visible: Boolean) {
        this.visible = visible
        notifyDataChanged()
    }

    override fun getItemCount() = if (visible) 1 else 0

    override fun bindViewHolder(holder: BlockHolder, position: Int) = bind(holder.block.also { it.removeAllViews() }, model ?: true)

    override fun bind(block: LinearLayout, model: Boolean) {
        block.addView(ButtonView(block.context).apply {
            title = this@ButtonBinder.title
            isEnabled = model
            setOnClickListener(clickListener)
        })
        block.text("Отменить").setOnClickListener(cancelListener)
    }
}
